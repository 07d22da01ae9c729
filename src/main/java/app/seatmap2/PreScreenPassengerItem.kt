/*
 * Pairs a passenger's name with their per-flight seat items as a parcelable value.
 */
package app.seatmap2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.collections.immutable.ImmutableList

@Parcelize
data class PreScreenPassengerItem(
    val firstName: String,
    val lastName: String,
    val seats: ImmutableList<PreScreenSeatItem>
) : Parcelable
