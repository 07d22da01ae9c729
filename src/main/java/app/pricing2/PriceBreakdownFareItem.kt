/*
 * Parcelable fare line for one passenger type; baseCents may be null but totalCents may not, and
 * taxes are itemised.
 */
package app.pricing2

import android.os.Parcelable
import booking2.PassengerType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceBreakdownFareItem(

    val quantity: Int,
    val passengerType: PassengerType,

    val baseCents: Int?,
    val totalCents: Int,

    val taxes: List<TaxItem>

) : Parcelable
