/*
 * Builds the navigation actions that leave the main manage-booking screen. The companion functions
 * are the only way to get them. Destinations that take an argument get a private NavDirections
 * class, and the others get an ActionOnlyNavDirections that carries just the action id. Each
 * argument-bearing class writes its single value into a new Bundle under a fixed key every time
 * arguments is read. Equality and hashing depend only on that value, so two directions built from
 * equal arguments compare equal.
 */
package pl.droidsonroids.quatavel.feature.mmb.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem
import pl.droidsonroids.quatavel.domain.syvovio.model.SyvovioTransactionFlight

/**
 * Abstract with a private constructor, so it is never instantiated and serves only to group the
 * companion factories.
 */
abstract class MmbMainDirections private constructor() {
    private class ToPassengerChoiceAction(private val showSpecialRequestExplanation: Boolean) :
        NavDirections {
        override val actionId: Int = R.id.action_mmbMainFragment_to_mmbPassengerChoice

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so callers never share or mutate a cached
                // instance.
                val result = Bundle()
                // The key is the name the destination reads back, so renaming it breaks that
                // screen's argument lookup; false is stored too, not omitted.
                result.putBoolean("showSpecialRequestExplanation", showSpecialRequestExplanation)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            // Any other NavDirections is unequal, including another action class holding the same
            // Boolean.
            if (other !is MmbMainDirections.ToPassengerChoiceAction) {
                return false
            }

            return this.showSpecialRequestExplanation == other.showSpecialRequestExplanation
        }

        override fun hashCode(): Int {
            // Matches equals: with a Boolean field there are only two possible hash values.
            return this.showSpecialRequestExplanation.hashCode()
        }

        override fun toString(): String {
            // Reports the generated action name rather than the class name, for example
            // ActionMmbMainFragmentToMmbPassengerChoice(showSpecialRequestExplanation=true).
            return "ActionMmbMainFragmentToMmbPassengerChoice(showSpecialRequestExplanation=" + this.showSpecialRequestExplanation + ")"
        }
    }

    /**
     * Equality, hashing and the Bundle all depend on isForced alone, so two toContactDetails(true)
     * calls give equal directions.
     */
    private class ToContactDetailsAction(private val isForced: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_mmbMainFragment_to_mmbContactDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isForced", isForced)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is MmbMainDirections.ToContactDetailsAction) {
                return false
            }

            return this.isForced == other.isForced
        }

        override fun hashCode(): Int {
            return this.isForced.hashCode()
        }

        override fun toString(): String {
            return "ActionMmbMainFragmentToMmbContactDetailsFragment(isForced=" + this.isForced + ")"
        }
    }

    private class ToPaymentAction(private val paymentConfigurationItem: ManageBookingPaymentConfigurationItem) :
        NavDirections {
        override val actionId: Int = R.id.action_mmbMainFragment_to_mmbPaymentFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Checks Parcelable first and then Serializable at runtime, so a type that
                // implements both is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(ManageBookingPaymentConfigurationItem::class.java)) {
                    result.putParcelable("paymentConfigurationItem", paymentConfigurationItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ManageBookingPaymentConfigurationItem::class.java)) {
                    result.putSerializable("paymentConfigurationItem", paymentConfigurationItem as Serializable)
                } else {
                    // Thrown from the arguments getter, so a type supporting neither interface
                    // fails only when navigation reads the arguments, not when toPayment is
                    // called.
                    throw UnsupportedOperationException(
                        ManageBookingPaymentConfigurationItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is MmbMainDirections.ToPaymentAction) {
                return false
            }

            // Relies on the item's own equals; if the item compares by identity, two directions
            // built from separate but identical items are unequal.
            if (this.paymentConfigurationItem != other.paymentConfigurationItem) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            // Delegates to the item so that equal directions hash equally, as equals requires.
            return this.paymentConfigurationItem.hashCode()
        }

        override fun toString(): String {
            return "ActionMmbMainFragmentToMmbPaymentFragment(paymentConfigurationItem=" + this.paymentConfigurationItem + ")"
        }
    }

    private class ToCancelFlightsAction(private val canceledFlight: SyvovioTransactionFlight) :
        NavDirections {
        override val actionId: Int = R.id.action_mmbMainFragment_to_syvovioCancelFlightsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Same runtime dispatch as the payment action, storing the flight under the key
                // canceledFlight.
                if (Parcelable::class.java.isAssignableFrom(SyvovioTransactionFlight::class.java)) {
                    result.putParcelable("canceledFlight", canceledFlight as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SyvovioTransactionFlight::class.java)) {
                    result.putSerializable("canceledFlight", canceledFlight as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        SyvovioTransactionFlight::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is MmbMainDirections.ToCancelFlightsAction) {
                return false
            }

            // Equality again rests entirely on the flight object's equals.
            if (this.canceledFlight != other.canceledFlight) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            return this.canceledFlight.hashCode()
        }

        override fun toString(): String {
            return "ActionMmbMainFragmentToSyvovioCancelFlightsFragment(canceledFlight=" + this.canceledFlight + ")"
        }
    }

    companion object {
        /**
         * Each factory call creates a new action object; nothing is cached or reused.
         */
        fun toPayment(paymentConfigurationItem: ManageBookingPaymentConfigurationItem): NavDirections {
            return MmbMainDirections.ToPaymentAction(paymentConfigurationItem)
        }

        fun toPassengerChoice(showSpecialRequestExplanation: Boolean): NavDirections {
            return MmbMainDirections.ToPassengerChoiceAction(showSpecialRequestExplanation)
        }

        fun toContactDetails(isForced: Boolean): NavDirections {
            return MmbMainDirections.ToContactDetailsAction(isForced)
        }

        fun toMelnoVia(): NavDirections {
            // ActionOnlyNavDirections carries an empty argument Bundle, so these destinations
            // receive nothing from this screen.
            return ActionOnlyNavDirections(R.id.action_mmbMainFragment_to_mmbMelnoViaFragment)
        }

        fun toBaggage(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_mmbMainFragment_to_mmbBaggageFragment)
        }

        fun toSeatSelection(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_mmbMainFragment_to_mmbSeatSelectionFragment)
        }

        /**
         * Unlike toChangeFlights, cancelling must pass the chosen flight to its destination.
         */
        fun toCancelFlights(canceledFlight: SyvovioTransactionFlight): NavDirections {
            return MmbMainDirections.ToCancelFlightsAction(canceledFlight)
        }

        fun toChangeFlights(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_mmbMainFragment_to_syvovioChangeFlightsFragment)
        }

        fun toExtras(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_mmbMainFragment_to_mmbExtrasFragment)
        }
    }
}
