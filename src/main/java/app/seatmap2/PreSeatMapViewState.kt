package app.seatmap2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.collections.c_2

/**
 * canAddSeats and canChangeSeats are independent flags, separate from pnrRefreshState.
 */
@Parcelize
data class PreSeatMapViewState(
    val passengers: c_2<PreScreenPassengerItem>,
    val canAddSeats: Boolean,
    val pnrRefreshState: LoadState,
    val canChangeSeats: Boolean
) : Parcelable
