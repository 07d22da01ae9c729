/*
 * Maps API card issuers and forms of payment to the app's enums by matching codes, dropping any
 * entry whose code matches no constant.
 */
package app.payment5

import app.payment4.ApiCardIssuer
import app.payment4.ApiFormOfPayment

fun List<ApiCardIssuer>.toCardIssuers() = mapNotNull { apiForm ->
    CardBrand.entries.firstOrNull { it.code == apiForm.code }
}

fun List<ApiFormOfPayment>.toFormsOfPayment() = mapNotNull { apiForm ->
    FormOfPayment (
        paymentType = PaymentMethod.entries.firstOrNull { it.code == apiForm.type } ?: return@mapNotNull null,
        allowedCurrencies = apiForm.allowedCurrencies,
    )
}
