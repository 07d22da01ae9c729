/*
 * Describes one flight leg by origin and destination codes, with an optional seat number.
 */
package app.seatmap2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreScreenSeatItem(
    val originIataCode: String,
    val destinationIataCode: String,
    val seatNumber: String?
) : Parcelable
