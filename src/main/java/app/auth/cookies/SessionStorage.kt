/*
 * Keeps session IDs, the log ID and the PNR as string prefs, each wrapped in
 * ObservedPreferenceDelegate, so every assignment stores the value first and then hands it to
 * errorLogger under a label. Reads return the stored value or its placeholder default and log
 * nothing.
 */
package app.auth.cookies

import app.di2.ErrorLogger
import app.prefs.EncryptedPrefs

class SessionStorage(
    sharedPreferencesDelegates: EncryptedPrefs,
    errorLogger: ErrorLogger
) {
    private val sessionIdDelegate =
        ObservedPreferenceDelegate(
            sharedPreferencesDelegates.stringPref("SESSION_ID", "No session ID")
        ) { errorLogger.log("Session ID: $it") }

    /**
     * Logs under the same "Session ID:" label as sessionId and syvovioSessionId, so log lines
     * alone do not show which one changed.
     */
    private val mmbSessionIdDelegate =
        ObservedPreferenceDelegate(
            sharedPreferencesDelegates.stringPref("MMB_SESSION_ID", "No session ID")
        ) { errorLogger.log("Session ID: $it") }

    private val syvovioSessionIdDelegate =
        ObservedPreferenceDelegate(
            sharedPreferencesDelegates.stringPref(
                "SYVOVIO_SESSION_ID_KEY",
                "No session ID"
            )
        ) { errorLogger.log("Session ID: $it") }

    /**
     * SessionManager2.refreshSession writes here, so each refresh logs the placeholder first and
     * then, once its fetch lambda runs, the server's log ID.
     */
    private val logIdDelegate = ObservedPreferenceDelegate(
        sharedPreferencesDelegates.stringPref("LOG_ID", "No log ID")
    ) { errorLogger.log("Log ID: $it") }

    private val pnrDelegate = ObservedPreferenceDelegate(
        sharedPreferencesDelegates.stringPref("PNR", "No PNR")
    ) { errorLogger.log("PNR: $it") }

    var sessionId: String by sessionIdDelegate

    var mmbSessionId: String by mmbSessionIdDelegate

    var syvovioSessionId: String by syvovioSessionIdDelegate

    var logId: String by logIdDelegate

    var pnr: String by pnrDelegate
}
