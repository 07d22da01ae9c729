/*
 * Returns a fixed version string through version(), to be compared with ReplayVersion.
 */
package agent

/**
 * The version of the session-replay agent built into the app. The replay module starts only when
 * its own version (ReplayVersion) is the same string.
 */
object AgentVersion {

    private const val VERSION = "1.0.0"

    @JvmStatic
    fun version(): String = VERSION
}
