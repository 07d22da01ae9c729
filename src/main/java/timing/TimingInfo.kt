/*
 * Only a holder for Entry, which SessionEvents.timingEvent writes into the visit log.
 */
package timing

/**
 * A timing the app reports to the agent: start and end (epoch millis) of something shown at a
 * position (e.g. a list item).
 */
object TimingInfo {
    data class Entry(val start: Long, val end: Long, val position: Int)
}
