/*
 * Receives log breadcrumbs and recorded non-fatal throwables; an implementation decides where each
 * goes.
 */
package app.di2

/**
 * Where breadcrumbs and non-fatal errors go (Crashlytics in the app: app.diagnostics.CrashlyticsLogger).
 */
interface ErrorLogger {
    fun log(message: String)

    fun recordException(throwable: Throwable)
}
