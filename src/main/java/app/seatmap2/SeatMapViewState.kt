/*
 * Holds the whole state of the seat-map screen: loading and update status, an optional error, the
 * UI segments and passengers, the seat open in each bottom sheet, and the current seat choices.
 */
package app.seatmap2

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import app.seatmap3.PassengerId
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem

/**
 * Because selectedSeats is keyed by seat, each seat maps to at most one passenger.
 */
data class SeatMapViewState(
    val seatMapShowLoaderState: LoadingKind,
    val isInSeatChangeFlow: Boolean,
    val seatMapSelectUpdateState: SeatState,
    val isSeatSelectionVisible: Boolean,
    val error: PreSeatMapError?,
    val segments: ImmutableList<SeatMapUiSegment>,
    val passengers: ImmutableList<SeatMapUiPassenger>,
    val exitRowSheetSeat: ClickedSeat?,
    val selectionSheetSeat: ClickedSeat?,
    val selectedSeats: ImmutableMap<ClickedSeat, PassengerId>,
    val paymentConfigurationItem: ManageBookingPaymentConfigurationItem?,
)
