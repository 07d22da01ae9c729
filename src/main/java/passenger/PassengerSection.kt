package passenger

import app.baggage.ui.BaggageUiItem

/**
 * One passenger's row of the baggage summary: the formatted name and the passenger's allowance
 * per segment, in booking order.
 */
data class PassengerSection(
    val passengerName: String,
    val baggageAllowanceItems: List<BaggageUiItem>
)
