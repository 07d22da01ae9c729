/*
 * Builds the navigation action from the summary screen to the payment screen and packs the chosen
 * payment configuration into the argument bundle. Callers use only the companion factory, which
 * returns the private action type as plain NavDirections.
 */
package pl.droidsonroids.quatavel.feature.syvovio.change.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem

abstract class SyvovioSummaryFragmentDirections private constructor() {
    private data class ActionSyvovioSummaryFragmentToSyvovioPaymentFragment(val paymentConfigurationItem: ManageBookingPaymentConfigurationItem): NavDirections {
        override val actionId: Int = R.id.action_syvovioSummaryFragment_to_syvovioPaymentFragment
        /**
         * The bundle is rebuilt on every read. The check runs on the declared class, not the
         * instance: the item is stored as Parcelable if that class implements it, otherwise as
         * Serializable, and both cases use the key paymentConfigurationItem.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(ManageBookingPaymentConfigurationItem::class.java) -> result.putParcelable("paymentConfigurationItem", paymentConfigurationItem as Parcelable)
                java.io.Serializable::class.java.isAssignableFrom(ManageBookingPaymentConfigurationItem::class.java) -> result.putSerializable("paymentConfigurationItem", paymentConfigurationItem as java.io.Serializable)
                else -> throw UnsupportedOperationException(ManageBookingPaymentConfigurationItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionToSyvovioPaymentFragment(paymentConfigurationItem: ManageBookingPaymentConfigurationItem): NavDirections = ActionSyvovioSummaryFragmentToSyvovioPaymentFragment(paymentConfigurationItem)
    }
}
