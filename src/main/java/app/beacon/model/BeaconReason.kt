package app.beacon.model

/**
 * Why a visit's recording ended; code is the one byte of a REASON beacon.
 */
enum class BeaconReason(val code: Byte) {
    /** The visit ended. */
    CLOSED(1),

    /** Recording stopped while the visit went on (e.g. the agent was restarted). */
    STOPPED(2),

    /** The app crashed. */
    CRASH(3)
}
