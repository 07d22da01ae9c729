/*
 * Holds the passenger list, the add and change flags and the refresh load state in one parcelable
 * screen state.
 */
package app.seatmap2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.collections.immutable.ImmutableList

@Parcelize
data class PreSeatMapViewState(
    val passengers: ImmutableList<PreScreenPassengerItem>,
    val canAddSeats: Boolean,
    val pnrRefreshState: LoadState,
    val canChangeSeats: Boolean
) : Parcelable
