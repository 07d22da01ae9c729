package app.payment3

/**
 * The form holds no card or alternative method details: the payment goes through the Benefit
 * page.
 */
object ApmFormCleared : PaymentFormOutput
