package app.payment.flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.payment5.PaymentSettingsItem

/**
 * The codes of the payment methods the settings allow ("credit_card", "benefit", …), in the
 * settings' order.
 */
fun availableFormsOfPayment(paymentSettings: LiveData<PaymentSettingsItem>): LiveData<List<String>> =
    paymentSettings.map { settings -> settings.formsOfPayment.map { it.paymentType.code } }
