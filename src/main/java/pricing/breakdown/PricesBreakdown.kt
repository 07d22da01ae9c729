/*
 * Splits a price into base, taxes and total, with an untyped tax_breakdown list.
 */
package pricing.breakdown

import com.google.gson.annotations.SerializedName
import money.Money

data class PricesBreakdown(
    private val base: Money,
    @SerializedName("tax_breakdown") private val taxBreakdown: List<Any>,
    private val taxes: Money,
    private val total: Money
)
