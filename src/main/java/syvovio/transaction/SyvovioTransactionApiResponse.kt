/*
 * Gson-mapped transaction response. The flight mesh details and segments may be absent, while the
 * comparison total and fee are typed as required Money.
 */
package syvovio.transaction

import com.google.gson.annotations.SerializedName
import money.Money

data class SyvovioTransactionApiResponse(
    @SerializedName("selected_flight_mesh_details")
    val selectedFlightDetails: SyvovioFlightMeshDetails?,
    val segments: List<SyvovioTransactionSegment>?,
    @SerializedName("comparison_total_price")
    val comparisonTotalPrice: Money,
    @SerializedName("transaction_fee")
    val transactionFee: Money
) {
    /**
     * Replaces the generated toString with one that uses a fixed class label.
     */
    override fun toString() =
        "SyvovioTransactionApiReponse(selectedFlightDetails=$selectedFlightDetails, segments=$segments, " +
            "comparisonTotalPrice=$comparisonTotalPrice, transactionFee=$transactionFee)"
}
