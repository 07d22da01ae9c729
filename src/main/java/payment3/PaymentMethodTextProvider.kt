/*
 * Builds the payment method UI item: the available codes are narrowed to those the resolver knows,
 * then named in the same order, so each shown code pairs with its name by position.
 */
package payment3

import payment2.FormsOfPaymentUiItem
import app.booking3.PaymentMethodsProvider

class PaymentMethodTextProvider(private val formsOfPaymentTextResolver: PaymentMethodTextResolver) :
    PaymentMethodsProvider {
    override fun resolvePaymentMethods(availablePaymentMethodCodes: List<String>): FormsOfPaymentUiItem {
        val displayedPaymentMethodCodes = formsOfPaymentTextResolver.getAvailablePaymentMethodCodes(availablePaymentMethodCodes)
        return FormsOfPaymentUiItem(
            displayedPaymentMethodCodes,
            formsOfPaymentTextResolver.getPaymentMethodNames(displayedPaymentMethodCodes)
        )
    }
}
