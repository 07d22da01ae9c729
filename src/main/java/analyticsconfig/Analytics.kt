/*
 * Keeps one process-wide analytics config; it is null until initialize runs, and only this object
 * can assign it.
 */
package analyticsconfig

import app.logging.AppLogger

/**
 * Holds the app's analytics settings for the process. InitProvider calls [initialize] once, before
 * Koin starts; a later call replaces the settings. (The session-replay capture is analytics.Analytics.)
 */
object Analytics {
    /**
     * Volatile, so a config stored on one thread is seen by readers on other threads.
     */
    @Volatile
    var config: AnalyticsConfig? = null
        private set

    fun initialize(config: AnalyticsConfig) {
        this.config = config
        AppLogger.d("Analytics initialized: %s", config)
    }
}
