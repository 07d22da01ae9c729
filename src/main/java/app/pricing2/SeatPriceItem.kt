/*
 * Parcelable price of one seat, named by its number, in cents.
 */
package app.pricing2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeatPriceItem(

    val number: String,
    val totalCents: Int

) : Parcelable
