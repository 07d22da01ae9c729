/*
 * Gson model of payment settings: an optional payment identifier, the gateway URL that starts a
 * payment, and the card BIN ranges, payment forms and card issuers on offer.
 */
package app.payment4

import com.google.gson.annotations.SerializedName

data class PaymentSettingsApiResponse(
    @SerializedName("payment_unique_identifier")
    val paymentUniqueIdentifier: String?,

    @SerializedName("payment_gateway_init_payment_url")
    val paymentGatewayInitPaymentUrl: String,

    @SerializedName("available_bin_ranges")
    val availableCardNumberBinRanges: List<ApiCardBinRange>,

    @SerializedName("available_forms_of_payments")
    val availableFormsOfPayments: List<ApiFormOfPayment>,

    @SerializedName("available_credit_card_issuers")
    val availableCardIssuers: List<ApiCardIssuer>
)
