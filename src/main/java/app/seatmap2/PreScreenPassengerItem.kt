package app.seatmap2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.collections.c_2

/**
 * Passenger row for the pre-seat-map screen; parcelable via kotlinx.parcelize.
 */
@Parcelize
data class PreScreenPassengerItem(
    val firstName: String,
    val lastName: String,
    val seats: c_2<PreScreenSeatItem>
) : Parcelable
