package pl.droidsonroids.gulfair.feature.booking.payment.model

/**
 * The card payment gateway refused to set up the payment (init_payment answered with a non-zero
 * [code] or without a payment id); [message] is the gateway's own text.
 */
class PaymentGatewayInitializationException(
    val code: Int,
    message: String?
) : Exception("Payment gateway initialization failed with code $code: $message")
