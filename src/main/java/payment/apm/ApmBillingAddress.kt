package payment.apm

/**
 * Alternative payment methods (AliPay, UnionPay) take the billing address on the provider's own
 * page, so the app sends this fixed, empty address ("billing_address": {}).
 */
object ApmBillingAddress
