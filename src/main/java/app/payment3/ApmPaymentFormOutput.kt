/*
 * Form output for an alternative payment method, carrying the chosen method and phone number.
 */
package app.payment3

import app.payment5.PaymentMethod

data class ApmPaymentFormOutput(
    val paymentType: PaymentMethod,
    val phoneNumber: String,
) : PaymentFormOutput
