/*
 * Holds optional prices for the standard, preferred and extra-legroom tiers as a parcelable value.
 */
package app.seatmap2

import android.os.Parcelable
import app.pricing.PriceCentsWithCurrency
import kotlinx.parcelize.Parcelize

@Parcelize
data class LegendSeatPrices(
    val standard: PriceCentsWithCurrency?,
    val preferred: PriceCentsWithCurrency?,
    val extraLegroom: PriceCentsWithCurrency?
) : Parcelable
