/*
 * Defines the immutable analytics settings and a fluent builder for them. builder() gives a fresh
 * instance. Each setter stores one value and returns the same builder, so calls can be chained.
 * build copies the current values into a new config.
 */
package analyticsconfig

/**
 * The app's analytics settings: the category, whether events are tracked and whether sessions are
 * tracked. Made with [AnalyticsConfigBuilder] and handed to [Analytics.initialize].
 */
data class AnalyticsConfig(
    val category: AnalyticsCategory?,
    val isTrackingEnabled: Boolean,
    val isSessionTrackingEnabled: Boolean,
)

/**
 * Builds an [AnalyticsConfig]. Without the setters, no category is set and both kinds of tracking
 * are off.
 */
class AnalyticsConfigBuilder private constructor() {
    /**
     * Stays null when category is never called, which is why AnalyticsConfig.category is nullable.
     */
    private var category: AnalyticsCategory? = null
    private var tracking = false
    private var sessionTracking = false

    fun category(category: AnalyticsCategory): AnalyticsConfigBuilder = apply {
        this.category = category
    }

    fun setTracking(enabled: Boolean): AnalyticsConfigBuilder = apply {
        tracking = enabled
    }

    fun setSessionTracking(enabled: Boolean): AnalyticsConfigBuilder = apply {
        sessionTracking = enabled
    }

    /**
     * Can be called more than once; later setter calls affect only configs built after them.
     */
    fun build(): AnalyticsConfig = AnalyticsConfig(category, tracking, sessionTracking)

    companion object {
        fun builder(): AnalyticsConfigBuilder = AnalyticsConfigBuilder()
    }
}
