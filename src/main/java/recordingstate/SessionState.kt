/*
 * The stored value is code, not the ordinal, so each constant keeps its number even if entries are
 * reordered.
 */
package recordingstate

/**
 * How much of a session is kept: RECORDING while undecided, FULL when the whole session is sent,
 * CRASH when it is sent because it crashed, TRIM_CRASH when only the part before the crash is
 * kept. code is the value stored with the session.
 */
enum class SessionState(val code: Int) {
    RECORDING(0),
    FULL(1),
    CRASH(2),
    TRIM_CRASH(3)
}
