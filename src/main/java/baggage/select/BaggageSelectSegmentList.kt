package baggage.select

/**
 * Wrapped inside Cyrovia; with default Gson settings, null segments are left out.
 */
data class BaggageSelectSegmentList(
    private val segments: List<BaggageSelectApiSegment>?
)
