package config

/**
 * The agent's configuration (agent.AgentConfig): the app id as sent to the server, where beacons
 * go (blank: nowhere, they stay stored), whether the agent logs, whether the server's certificate
 * is checked, and the share (0-100) of sessions recorded.
 */
data class Configuration(
    val appIdEncoded: String,
    val beaconUrl: String,
    val loggingEnabled: Boolean,
    val certificateValidation: Boolean,
    val sampleRate: Int,
)
