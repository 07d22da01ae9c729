package syvovio.transaction

import I8.c_2
import pricing.Money

/**
 * Flight details and segments are both nullable, so readers must handle either missing; both
 * prices are required.
 */
data class SyvovioTransactionApiResponse(
    @c_2("selected_flight_mesh_details")
    val selectedFlightDetails: SyvovioFlightMeshDetails?,
    val segments: List<SyvovioTransactionSegment>?,
    @c_2("comparison_total_price")
    val comparisonTotalPrice: Money,
    @c_2("transaction_fee")
    val transactionFee: Money
) {
    override fun toString() =
        "SyvovioTransactionApiReponse(selectedFlightDetails=$selectedFlightDetails, segments=$segments, " +
            "comparisonTotalPrice=$comparisonTotalPrice, transactionFee=$transactionFee)"
}
