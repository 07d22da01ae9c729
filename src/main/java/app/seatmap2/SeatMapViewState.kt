package app.seatmap2

import app.collections.PersistentList
import app.collections.ReadOnlyMap
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem

data class SeatMapViewState(
    val seatMapShowLoaderState: LoadingKind,
    val isInSeatChangeFlow: Boolean,
    val seatMapSelectUpdateState: SeatState,
    val isSeatSelectionVisible: Boolean,
    val error: PreSeatMapError?,
    val segments: PersistentList<SeatMapUiSegment>,
    val passengers: PersistentList<PassengerToSeatMapData>,
    val exitRowSheetSeat: ClickedSeat?,
    val selectionSheetSeat: ClickedSeat?,
    val selectedSeats: ReadOnlyMap<SegmentPaxIdPair, SeatId>,
    val paymentConfigurationItem: ManageBookingPaymentConfigurationItem?,
)
