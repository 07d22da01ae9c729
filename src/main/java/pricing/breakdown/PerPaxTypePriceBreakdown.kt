/*
 * Groups an AllPricesBreakdown for each of four passenger types, named ADT, TNN, CHD and INF in
 * JSON; any of them may be null.
 */
package pricing.breakdown

import com.google.gson.annotations.SerializedName

data class PerPaxTypePriceBreakdown(
    @SerializedName("ADT") private val adultPriceBreakdown: AllPricesBreakdown?,
    @SerializedName("TNN") private val teenPriceBreakdown: AllPricesBreakdown?,
    @SerializedName("CHD") private val childPriceBreakdown: AllPricesBreakdown?,
    @SerializedName("INF") private val infantPriceBreakdown: AllPricesBreakdown?
)
