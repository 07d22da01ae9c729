/*
 * Holds the one required navigation argument for the payment screen, a
 * ManageBookingPaymentConfigurationItem, and rebuilds it from a Bundle. A missing key or a null
 * value raises IllegalArgumentException. A type that is neither Parcelable nor Serializable raises
 * UnsupportedOperationException, so a successful call always yields a non-null item.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem

data class PaymentFragmentArgs @JvmOverloads constructor(
    val paymentConfigurationItem: ManageBookingPaymentConfigurationItem,
) : NavArgs {

    override fun toString(): String = "SyvovioPaymentFragmentArgs(paymentConfigurationItem=$paymentConfigurationItem)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PaymentFragmentArgs(
            bundle.run {
                // Set before reading, because restoring a parcelled value needs a loader that can
                // find the item's class.
                classLoader = PaymentFragmentArgs::class.java.classLoader
                if (!containsKey("paymentConfigurationItem")) {
                    throw IllegalArgumentException("Required argument \"paymentConfigurationItem\" is missing and does not have an android:defaultValue")
                } else {
                    // The Parcelable and Serializable branches both call get with the same key. A
                    // stored value of another type fails the nullable cast with ClassCastException
                    // rather than returning null.
                    if (!Parcelable::class.java.isAssignableFrom(ManageBookingPaymentConfigurationItem::class.java)) {
                        if (!Serializable::class.java.isAssignableFrom(ManageBookingPaymentConfigurationItem::class.java)) {
                            throw UnsupportedOperationException(ManageBookingPaymentConfigurationItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        } else {
                            get("paymentConfigurationItem")
                        }
                    } else get("paymentConfigurationItem")
                } as ManageBookingPaymentConfigurationItem?
            }
                ?: throw IllegalArgumentException("Argument \"paymentConfigurationItem\" is marked as non-null but was passed a null value."))
    }
}
