/*
 * Forwards ErrorLogger messages as Crashlytics logs and exceptions as non-fatal reports.
 */
package app.diagnostics

import app.di2.ErrorLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException

/**
 * [app.di2.ErrorLogger] implementation backed by Firebase Crashlytics.
 * `IOException`s are not recorded.
 */
class CrashlyticsLogger : ErrorLogger {
    /**
     * getInstance needs Firebase initialized before this class is constructed.
     */
    private val crashlytics = FirebaseCrashlytics.getInstance()

    override fun log(message: String) {
        crashlytics.log(message)
    }

    override fun recordException(throwable: Throwable) {
        if (throwable !is IOException) {
            crashlytics.recordException(throwable)
        }
    }
}
