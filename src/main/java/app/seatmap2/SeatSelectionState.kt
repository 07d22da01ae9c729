/*
 * Holds per-segment seat state: a chosen seat with an optional price, nothing chosen, or a seat
 * from an earlier session.
 */
package app.seatmap2

import app.pricing.PriceCentsWithCurrency
import app.seatmap3.SeatId

sealed interface SeatSelectionState {

    data class Regular(val id: SeatId, val price: PriceCentsWithCurrency?) : SeatSelectionState

    data object NotSelected : SeatSelectionState

    data object AlreadySelectedInPreviousSession : SeatSelectionState
}
