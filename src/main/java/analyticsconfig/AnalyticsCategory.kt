/*
 * Only one category exists, so every config that sets a category uses USER_BEHAVIOR.
 */
package analyticsconfig

/**
 * What the app's analytics is collected for. InitProvider sets it once at start.
 */
enum class AnalyticsCategory {
    USER_BEHAVIOR
}
