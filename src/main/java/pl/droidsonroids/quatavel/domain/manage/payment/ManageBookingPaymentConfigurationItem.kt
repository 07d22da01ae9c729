/*
 * Bundles total price, payment settings, currency and contact details for a manage-booking
 * payment; totalPriceItem may be null, isCashless defaults false.
 */
package pl.droidsonroids.quatavel.domain.manage.payment

import app.booking.model.ContactDetailsItem

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.payment5.PaymentSettingsItem

import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem

@Parcelize
data class ManageBookingPaymentConfigurationItem(
    val totalPriceItem: TotalPriceItem?,
    val paymentSettings: PaymentSettingsItem,
    val currency: String,
    val contactDetails: ContactDetailsItem,
    val isCashless: Boolean = false
) : Parcelable
