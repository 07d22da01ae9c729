/*
 * Maps payment method codes to names by position in two parallel resource arrays.
 */
package payment3

import android.content.res.Resources
import pl.droidsonroids.quatavel.base.R

class PaymentMethodTextResolver(private val resources: Resources) {
    private val paymentMethodCodes = resources.getStringArray(R.array.book_form_payment_section_payment_method_codes)

    private fun loadPaymentMethodNameArray(): Array<String> {
        return resources.getStringArray(R.array.book_form_payment_section_payment_method_names)
    }

    fun getPaymentMethodNames(paymentMethodCodes: List<String>): List<String> {
        // Each code's index in the code array selects the name at that index, so codes must come
        // from that array, as getAvailablePaymentMethodCodes gives them; an unknown code's index
        // is -1.
        val paymentMethodIndices = paymentMethodCodes.map(this.paymentMethodCodes::indexOf)
        val names = loadPaymentMethodNameArray()

        return paymentMethodIndices.map (names::get)
    }

    fun getAvailablePaymentMethodCodes(possiblePaymentMethodCodes: List<String>): List<String> {
        // intersect keeps the resource array order and drops other codes, e.g. [CARD, CASH] with
        // [CASH, X] gives [CASH].
        return paymentMethodCodes.intersect(possiblePaymentMethodCodes.toSet()).toList()
    }
}
