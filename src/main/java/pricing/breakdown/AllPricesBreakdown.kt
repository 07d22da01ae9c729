/*
 * Holds one price comparison read by Gson: added, new and refund breakdowns plus the price
 * difference, with refund fee and refunded amount nullable.
 */
package pricing.breakdown

import com.google.gson.annotations.SerializedName
import money.Money

/**
 * Only priceDifference is readable outside; the other fields appear only through equals, hashCode
 * and toString.
 */
data class AllPricesBreakdown(
    @SerializedName("additional") private val additionalPrices: PricesBreakdown,
    @SerializedName("new_price") private val newPrices: PricesBreakdown,
    @SerializedName("price_difference") val priceDifference: Money,
    private val refund: PricesBreakdown,
    @SerializedName("refund_fee") private val refundFee: Money?,
    @SerializedName("refunded_amount") private val refundedAmount: Money?
)
