package app.payment3

/**
 * What the payment form hands to the payment flow when the user pays: a checked card form, an
 * alternative payment method choice, or the Benefit choice (the form was cleared).
 */
interface PaymentFormOutput
