/*
 * Holds the app's persisted settings and sign-in data as properties delegated to prefs from one
 * EncryptedPrefs instance, so each read or write goes through its delegate under a fixed string
 * key. Login, password, PNR and last-name values use secureStringPref, while tokens and the other
 * values use the plain typed prefs. The has* and clear* methods repeat the keys as literals
 * instead of going through the delegates, so a renamed key must be changed in both places.
 */
package app.auth.cookies

import app.prefs.EncryptedPrefs

class AppPreferences(
    private val sharedPreferencesDelegates: EncryptedPrefs
) {
    /**
     * Defaults to true, so the welcome screen reads as due until false is stored.
     */
    private val welcomeScreenDelegate = sharedPreferencesDelegates.booleanPref(
        "SHOULD_SHOW_WELCOME_SCREEN", true
    )
    /**
     * Reads as -1 while nothing is stored under this key.
     */
    private val notificationPermissionDelegate =
        sharedPreferencesDelegates.intPref("NOTIFICATION_PERMISSION", -1)
    private val authTokenDelegate = sharedPreferencesDelegates.stringPref("AUTH_TOKEN")

    private val ffpAuthTokenDelegate = sharedPreferencesDelegates.stringPref("FFP_AUTH_TOKEN")
    private val ffpLoginDelegate = sharedPreferencesDelegates.secureStringPref("FFP_AUTH_LOGIN")
    private val ffpPasswordDelegate = sharedPreferencesDelegates.secureStringPref("FFP_AUTH_PASSWORD")
    private val ffpSsoTokenDelegate = sharedPreferencesDelegates.stringPref("FFP_SSO_TOKEN")

    private val mmbAuthTokenDelegate = sharedPreferencesDelegates.stringPref("MMB_AUTH_TOKEN")
    private val mmbPnrDelegate = sharedPreferencesDelegates.secureStringPref("MMB_AUTH_PNR")
    private val mmbLastNameDelegate =
        sharedPreferencesDelegates.secureStringPref("MMB_AUTH_LAST_NAME")

    private val recentAirportIataCodesDelegate =
        sharedPreferencesDelegates.stringSetPref("RECENT_AIRPORTS")

    private val exitRowDisplayedDialogSessionIdDelegate =
        sharedPreferencesDelegates.stringPref("EXIT_ROW_DIALOG_SESSION_ID", "")

    private val homeCountryIsoCodeDelegate =
        sharedPreferencesDelegates.stringPref("HOME_COUNTRY_ISO_CODE_ID")

    /**
     * Typed Boolean?, so callers of isBiometricEnabled must handle null as well as true and false.
     */
    private val biometricEnabledDelegate =
        sharedPreferencesDelegates.nullableBooleanPref("IS_BIOMETRIC_ENABLED")

    var shouldShowWelcomeScreen: Boolean by welcomeScreenDelegate

    var notificationPermission: Int by notificationPermissionDelegate

    var authToken: String by authTokenDelegate

    var ffpAuthToken: String by ffpAuthTokenDelegate

    var ffpLogin: String by ffpLoginDelegate

    var ffpPassword: String by ffpPasswordDelegate

    /**
     * The property name differs from its key: ssoToken is stored under FFP_SSO_TOKEN, the key that
     * hasFfpSsoToken and clearFfpCredentials use.
     */
    var ssoToken: String by ffpSsoTokenDelegate

    var mmbAuthToken: String by mmbAuthTokenDelegate

    var mmbPnr: String by mmbPnrDelegate

    var mmbLastName: String by mmbLastNameDelegate

    var recentAirportIataCodes: Set<String> by recentAirportIataCodesDelegate

    var exitRowDisplayedDialogSessionId: String by exitRowDisplayedDialogSessionIdDelegate

    var homeCountryIsoCode: String by homeCountryIsoCodeDelegate

    var isBiometricEnabled: Boolean? by biometricEnabledDelegate

    fun hasAuthToken(): Boolean = sharedPreferencesDelegates.hasPrimaryPref("AUTH_TOKEN")

    fun hasFfpAuthToken(): Boolean = sharedPreferencesDelegates.hasPrimaryPref("FFP_AUTH_TOKEN")

    /**
     * Uses hasPref rather than hasPrimaryPref for this secureStringPref key, the same split that
     * clearFfpCredentials makes with removePref.
     */
    fun hasFfpLogin(): Boolean = sharedPreferencesDelegates.hasPref("FFP_AUTH_LOGIN")

    fun hasHomeCountryIsoCode(): Boolean =
        sharedPreferencesDelegates.hasPrimaryPref("HOME_COUNTRY_ISO_CODE_ID")

    fun hasMmbAuthToken(): Boolean = sharedPreferencesDelegates.hasPrimaryPref("MMB_AUTH_TOKEN")

    fun hasFfpSsoToken(): Boolean = sharedPreferencesDelegates.hasPrimaryPref("FFP_SSO_TOKEN")

    /**
     * Clears only the FFP auth token, keeping the stored login credentials.
     *
     * @see [clearFfpCredentials]
     */
    fun clearFfpAuthToken() {
        sharedPreferencesDelegates.removePrimaryPref("FFP_AUTH_TOKEN")
    }

    /**
     * Clears the stored FFP login, password and SSO token.
     *
     * @see [clearFfpAuthToken]
     */
    fun clearFfpCredentials() {
        // The two secure keys go through removePref and the plain SSO token key through
        // removePrimaryPref; FFP_AUTH_TOKEN is not touched here.
        sharedPreferencesDelegates.removePref("FFP_AUTH_LOGIN")
        sharedPreferencesDelegates.removePref("FFP_AUTH_PASSWORD")
        sharedPreferencesDelegates.removePrimaryPref("FFP_SSO_TOKEN")
    }
}
