/*
 * Pairs per-passenger-type breakdowns with an overall total; only the total is public.
 */
package pricing.breakdown

import com.google.gson.annotations.SerializedName

data class SegmentSolutionPrices(
    @SerializedName("per_pax_type_breakdown") private val perPaxTypePriceBreakdown: PerPaxTypePriceBreakdown,
    val total: AllPricesBreakdown
)
