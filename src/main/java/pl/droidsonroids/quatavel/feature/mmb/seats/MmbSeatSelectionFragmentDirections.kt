/*
 * Navigation actions from the seat selection screen: a parameterless action to the trips screen
 * and one to the payment screen that carries a payment configuration item. Callers get plain
 * NavDirections from the companion functions and hand them to a NavController, which reads
 * actionId and then arguments. The payment action packs its item into a Bundle only when arguments
 * is read, choosing the Parcelable or Serializable path from the item's class.
 */
package pl.droidsonroids.quatavel.feature.mmb.seats

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem

abstract class MmbSeatSelectionFragmentDirections {
  companion object {
    public fun toMmbPaymentFragment(paymentConfigurationItem: ManageBookingPaymentConfigurationItem):
        NavDirections = ActionToMmbPaymentFragment(paymentConfigurationItem)

    public fun toTripsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mmbSeatSelectionFragment_to_tripsFragment)
  }

  /**
   * Two instances are equal and hash alike exactly when their payment configuration items are
   * equal, since actionId is the same fixed value for all of them.
   */
  private class
      ActionToMmbPaymentFragment(paymentConfigurationItem: ManageBookingPaymentConfigurationItem) :
      NavDirections {
    private val paymentConfigurationItem: ManageBookingPaymentConfigurationItem

    init {
      this.paymentConfigurationItem = paymentConfigurationItem
    }

    public override val actionId: Int = R.id.action_mmbSeatSelectionFragment_to_mmbPaymentFragment

    // A new Bundle is built on each read. The Parcelable check comes first, so a type that is both
    // Parcelable and Serializable is stored as Parcelable. If the type is neither, reading
    // arguments throws instead of returning a Bundle.
    public override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ManageBookingPaymentConfigurationItem::class.java))
          {
        // Whatever reads this Bundle must look the item up under this same key.
        result.putParcelable("paymentConfigurationItem", this.paymentConfigurationItem as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ManageBookingPaymentConfigurationItem::class.java))
          {
        result.putSerializable("paymentConfigurationItem", this.paymentConfigurationItem as
            Serializable)
      } else {
        throw UnsupportedOperationException(ManageBookingPaymentConfigurationItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is
          MmbSeatSelectionFragmentDirections.ActionToMmbPaymentFragment) return false
      if (paymentConfigurationItem != other.paymentConfigurationItem) return false
      return true
    }

    public override fun hashCode(): Int {
      return paymentConfigurationItem.hashCode()
    }

    public override fun toString(): String {
      return "ActionMmbSeatSelectionFragmentToMmbPaymentFragment(" +
          "paymentConfigurationItem=" + paymentConfigurationItem +
          ")"
    }
  }
}
