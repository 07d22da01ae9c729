/*
 * Turns the allowed method codes into one UI item that lists the methods with their names.
 */
package app.booking3

import payment2.FormsOfPaymentUiItem

/**
 * The payment methods the screen offers (codes with their display names), out of the method codes
 * the booking allows.
 */
interface PaymentMethodsProvider {
    fun resolvePaymentMethods(availablePaymentMethodCodes: List<String>): FormsOfPaymentUiItem
}
