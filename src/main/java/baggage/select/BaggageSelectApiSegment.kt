/*
 * Groups the passengers' baggage choices for one flight segment.
 */
package baggage.select

data class BaggageSelectApiSegment(
    private val passengers: List<BaggageSelectApiPassenger>?
)
