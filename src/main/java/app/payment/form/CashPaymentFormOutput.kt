package app.payment.form

import app.payment3.PaymentFormOutput

/**
 * A cashless payment: the price is fully covered, so the booking is finished without any payment
 * details.
 */
object CashPaymentFormOutput : PaymentFormOutput
