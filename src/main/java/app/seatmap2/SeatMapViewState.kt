package app.seatmap2

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem

data class SeatMapViewState(
    val seatMapShowLoaderState: LoadingKind,
    val isInSeatChangeFlow: Boolean,
    val seatMapSelectUpdateState: SeatState,
    val isSeatSelectionVisible: Boolean,
    val error: PreSeatMapError?,
    val segments: ImmutableList<SeatMapUiSegment>,
    val passengers: ImmutableList<PassengerToSeatMapData>,
    val exitRowSheetSeat: ClickedSeat?,
    val selectionSheetSeat: ClickedSeat?,
    val selectedSeats: ImmutableMap<SegmentPaxIdPair, SeatId>,
    val paymentConfigurationItem: ManageBookingPaymentConfigurationItem?,
)
