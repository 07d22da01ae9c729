package monitoring

/**
 * What a self-monitoring record reports; code is the value stored in its row.
 */
enum class MonitoringType(val code: Int) {
    /** A visit whose full session was recorded. */
    FULL_SESSION(1)
}
