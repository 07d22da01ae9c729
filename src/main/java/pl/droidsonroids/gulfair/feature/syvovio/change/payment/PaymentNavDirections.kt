/*
 * Builds the navigation directions that lead away from the payment screen. The companion's factory
 * functions return plain action-only directions for the country-code search and the card expiry
 * picker. For fare rules and confirmation they return private NavDirections classes, and each of
 * these carries one value in its arguments Bundle. Each argument class decides at runtime how to
 * pack its value, as Parcelable or Serializable, based on the declared type. Equality and hash are
 * based on that single value only.
 */
package pl.droidsonroids.gulfair.feature.syvovio.change.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.droidsonroids.gulfair.R
import pl.droidsonroids.quatavel.domain.manage.confirmation.model.ConfirmationStatus
import pl.droidsonroids.gulfair.feature.booking.payment.model.rules.FlightFareRulesUiItem
import java.io.Serializable

abstract class PaymentNavDirections {
    /**
     * The action id is fixed for the class, so two instances differ only by the fareRules they
     * carry.
     */
    private class FareRulesDirections(private val fareRules: FlightFareRulesUiItem): NavDirections {
        override val actionId: Int =
            R.id.action_syvovioPaymentFragment_to_syvovioFareRulesFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check looks at the declared class, not the runtime object, so the branch
                // taken is the same for every instance. An enum would pass the Serializable
                // branch, since every Java enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(FlightFareRulesUiItem::class.java)) {
                    // The key "fareRules" is the name under which the value is put in the Bundle,
                    // and the destination must read it under the same name.
                    result.putParcelable("fareRules", this.fareRules as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FlightFareRulesUiItem::class.java)) {
                    result.putSerializable("fareRules", this.fareRules as Serializable)
                } else {
                    // This is only reached when arguments is read, not when the directions object
                    // is created.
                    throw UnsupportedOperationException(FlightFareRulesUiItem::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

        /**
         * Because actionId is constant per class, comparing the argument is enough for equality,
         * and hashCode below matches it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FareRulesDirections) return false
            if (this.fareRules != other.fareRules) return false
            return true
        }

        override fun hashCode(): Int {
            var result = fareRules.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionSyvovioPaymentFragmentToSyvovioFareRulesFragment(fareRules=$fareRules)"
        }
    }

    /**
     * This follows the same pattern as FareRulesDirections, with the single value stored under the
     * key "status".
     */
    private class StatusDirections(private val status: ConfirmationStatus): NavDirections {
        override val actionId: Int =
            R.id.action_syvovioPaymentFragment_to_solneNexFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ConfirmationStatus::class.java)) {
                    result.putParcelable("status", this.status as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConfirmationStatus::class.java)) {
                    result.putSerializable("status", this.status as Serializable)
                } else {
                    throw UnsupportedOperationException(ConfirmationStatus::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StatusDirections) return false
            if (this.status != other.status) return false
            return true
        }

        override fun hashCode(): Int {
            var result = status.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionSyvovioPaymentFragmentToSolneNexFragment(status=$status)"
        }
    }

    /**
     * The companion is named factory, but callers still reach it as PaymentNavDirections.toX().
     */
    companion object factory{
        fun toCountryCodeSearch(): NavDirections =
            ActionOnlyNavDirections(R.id.action_syvovioPaymentFragment_to_countryCodeSearchDialogFragment)

        fun toCardExpirationDatePicker(): NavDirections =
            ActionOnlyNavDirections(R.id.action_syvovioPaymentFragment_to_syvovioCardExpirationDatePickerDialogFragment)

        /**
         * A new instance is created on each call. Instances built from equal statuses are equal.
         */
        fun toConfirmation(status: ConfirmationStatus): NavDirections = StatusDirections(status)

        fun toFareRules(fareRules: FlightFareRulesUiItem): NavDirections = FareRulesDirections(fareRules)
    }
}
