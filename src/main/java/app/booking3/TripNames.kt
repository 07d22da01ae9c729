/*
 * Maps live payment settings to a live list of payment type codes, one per form of payment, in the
 * same order.
 */
package app.booking3

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.payment5.PaymentSettingsItem

val LiveData<PaymentSettingsItem>.tripNames: LiveData<List<String>>
    get() = map(::tripNames)

private fun tripNames(paymentSettingsItem: PaymentSettingsItem):List<String> {
    return paymentSettingsItem.formsOfPayment.map {
        it.paymentType.code
    }
}
