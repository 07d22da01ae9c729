/*
 * An immutable snapshot of the menu screen, changed by copying. The defaults describe a logged-out
 * user with no dialog open and no loading indicator.
 */
package app.menu

/**
 * What the menu shows: the member part (logout, biometric switch) only while logged in, the home
 * country with its flag, and which of its dialogs is open.
 */
data class PricingState(
    val isLoggedIn: Boolean = false,
    val biometricsEnabled: Boolean = false,
    /** ISO code of the home country. */
    val homeCountry: String = "",
    val homeCountryFlagUrl: String? = null,
    /** The logout question being asked, or null when none is open. */
    val tripsMode: TripsMode? = null,
    val showLogoutConfirmation: Boolean = false,
    val showCacheClearConfirmation: Boolean = false,
    val showLoading: Boolean = false,
)

/**
 * The two forms of the logout question: with stored trips the member chooses whether they go too.
 */
enum class TripsMode {
    /**
     * A null tripsMode in PricingState means neither form of the question is shown.
     */
    WithTrips,
    NoTrips
}
