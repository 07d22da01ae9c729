/*
 * A closed set of login-screen targets, so a when over it must handle every case; only Success
 * carries data, the first name used in the greeting.
 */
package app.navigation

/**
 * Where the login screen goes next. Home, Profile and Trips leave the login screen; Success and
 * BiometricEnable are dialogs shown over it.
 */
sealed interface NavigationDestination {
    data object Home : NavigationDestination

    data object Profile : NavigationDestination

    data object Trips : NavigationDestination

    /** The welcome dialog after a successful sign-in, greeting the member by first name. */
    data class Success(val firstName: String) : NavigationDestination

    /** The question whether to unlock the app with biometrics from now on. */
    data object BiometricEnable : NavigationDestination
}
