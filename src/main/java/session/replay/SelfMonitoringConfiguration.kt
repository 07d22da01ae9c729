/*
 * Exposes only the self-monitoring level, as a plain Int.
 */
package session.replay

/**
 * The agent's self-monitoring level; 0 is off.
 */
interface SelfMonitoringConfiguration {
    fun getSelfMonitoring(): Int
}
