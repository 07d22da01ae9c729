/*
 * Reports a fixed version string; @JvmStatic lets Java call ReplayVersion.version() directly.
 */
package norlavo.hooks

/**
 * The version of this replay module. ReplayHooks starts it only when it equals the agent's
 * version (agent.AgentVersion).
 */
object ReplayVersion {

    private const val VERSION = "1.0.0"

    @JvmStatic
    fun version(): String = VERSION
}
