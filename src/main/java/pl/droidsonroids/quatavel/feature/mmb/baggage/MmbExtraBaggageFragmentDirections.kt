/*
 * Defines the single navigation request out of the extra baggage screen, which leads to payment
 * and carries a ManageBookingPaymentConfigurationItem. The companion's factory is the only public
 * way to build it. The private class packs the item into a new Bundle each time arguments is read,
 * preferring Parcelable over Serializable. Requests are compared through the item's own equals.
 */
package pl.droidsonroids.quatavel.feature.mmb.baggage

import android.os.Parcelable
import android.os.Bundle
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem

abstract class MmbExtraBaggageFragmentDirections {
    private class ToMmbPaymentAction(
        private val paymentConfigurationItem: ManageBookingPaymentConfigurationItem
    ) : NavDirections {
        override val actionId: Int = R.id.action_mmbExtraBaggageFragment_to_mmbPaymentFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The check is made on the declared class, not on the instance, so every call
                // takes the same branch. Parcelable is tested first, so a type that implements
                // both interfaces is stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(ManageBookingPaymentConfigurationItem::class.java)) {
                    putParcelable(
                        "paymentConfigurationItem",
                        this@ToMmbPaymentAction.paymentConfigurationItem as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(ManageBookingPaymentConfigurationItem::class.java)) {
                    putSerializable(
                        "paymentConfigurationItem",
                        this@ToMmbPaymentAction.paymentConfigurationItem as Serializable
                    )
                } else {
                    // This is reached only if the type implements neither interface. The exception
                    // is raised when arguments is read, not when the action is constructed.
                    throw UnsupportedOperationException(ManageBookingPaymentConfigurationItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToMmbPaymentAction) return false
            // Delegates to the item's equals, so equality is only as deep as that type defines it.
            return paymentConfigurationItem == other.paymentConfigurationItem
        }

        override fun hashCode(): Int {
            return paymentConfigurationItem.hashCode()
        }

        override fun toString(): String {
            return "ActionMmbExtraBaggageFragmentToMmbPaymentFragment(paymentConfigurationItem=$paymentConfigurationItem)"
        }
    }

    companion object Actions {
        fun toMmbPayment(
            paymentConfigurationItem: ManageBookingPaymentConfigurationItem
        ): NavDirections {
            return ToMmbPaymentAction(paymentConfigurationItem)
        }
    }
}
