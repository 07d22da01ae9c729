package auth

import app.navigation.NavigationDestination

/**
 * What the login screen is opened for. The login destination gets it as its ordinal
 * (loginOrUnlockScreenTypeOrdinal, 0 by default), so the order of the entries must not change.
 */
enum class LoginScreenType(
    /** "Continue as guest" is offered. */
    val isGuestEnabled: Boolean,
    /** The "join the programme" card is shown. */
    val isJoinEnabled: Boolean,
    /** The fingerprint button that asks for biometrics again is shown. */
    val isBiometricAvailable: Boolean,
    private val destination: NavigationDestination,
) {
    /** The loyalty tab while logged out; leads to the loyalty profile. */
    LoginAndReturnToProfile(true, true, false, NavigationDestination.Profile),

    /** The log-in card on Home; leads back to Home. */
    LoginWithoutGuestAndReturnToHome(false, true, false, NavigationDestination.Home),

    /** My trips while logged out; leads to the trips list. */
    LoginAndReturnToTrips(true, true, false, NavigationDestination.Trips),

    /** The app lock: the member unlocks with biometrics or the password. */
    Unlock(false, false, true, NavigationDestination.Home);

    /** Where to go once the sign-in, and the biometric question after it, are done. */
    fun toDestination(): NavigationDestination = destination
}
