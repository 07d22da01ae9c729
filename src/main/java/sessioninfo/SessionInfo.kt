/*
 * Holds the startup Config that SessionEvents.startEvent writes into the preferences.
 */
package sessioninfo

/**
 * What the agent was started with.
 */
object SessionInfo {
    data class Config(
        val appId: String,
        val beaconUrl: String,
        val loggingEnabled: Boolean,
        val certificateValidation: Boolean
    )
}
