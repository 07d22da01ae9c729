/*
 * Parcelable baggage line with a summed count, its unit and a total in cents.
 */
package app.pricing2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceBreakdownBaggageItem(

    val countSum: Int,
    val totalCents: Int,
    val baggageQuantityUnit: QuantityUnit

) : Parcelable
