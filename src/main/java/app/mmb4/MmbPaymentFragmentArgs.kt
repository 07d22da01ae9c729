/*
 * Navigation arguments holding one required ManageBookingPaymentConfigurationItem. fromBundle
 * rebuilds them from a Bundle and throws when the key is missing, when the type is neither
 * Parcelable nor Serializable, or when the stored value is null.
 */
package app.mmb4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem

data class MmbPaymentFragmentArgs constructor(
    val paymentConfigurationItem: ManageBookingPaymentConfigurationItem
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MmbPaymentFragmentArgs {
            return fromBundleArgs(bundle)
        }


        private fun fromBundleArgs(bundle: Bundle): MmbPaymentFragmentArgs {
            // Set first so that a Parcelable value of an app class can be unmarshalled when it is
            // read below.
            bundle.classLoader = MmbPaymentFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("paymentConfigurationItem")) {
                throw IllegalArgumentException("Required argument \"paymentConfigurationItem\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(ManageBookingPaymentConfigurationItem::class.java) && !Serializable::class.java.isAssignableFrom(ManageBookingPaymentConfigurationItem::class.java)) {
                throw UnsupportedOperationException(ManageBookingPaymentConfigurationItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A stored value of another type fails this cast with ClassCastException instead
                // of the messages here.
                val paymentConfigurationItem = bundle.get("paymentConfigurationItem") as ManageBookingPaymentConfigurationItem?
                if (paymentConfigurationItem == null) {
                    throw IllegalArgumentException("Argument \"paymentConfigurationItem\" is marked as non-null but was passed a null value.")
                } else {
                    return MmbPaymentFragmentArgs(paymentConfigurationItem)
                }
            }
        }
    }
}
