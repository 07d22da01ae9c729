/*
 * Builds the navigation actions that leave the manage-booking payment screen. The two picker
 * actions carry no arguments and are plain ActionOnlyNavDirections. The confirmation action wraps
 * a ConfirmationStatus and packs it into a Bundle only when its arguments are read, picking
 * Parcelable or Serializable storage by checking the type at runtime.
 */
package pl.droidsonroids.quatavel.feature.mmb.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.manage.confirmation.model.ConfirmationStatus

/**
 * The class is abstract and its constructor is private, so it is never instantiated; only the
 * companion factories are used.
 */
abstract class MmbPaymentFragmentDirections private constructor() {
    /**
     * The status travels under the key "confirmationStatus", the one the destination reads.
     */
    private class ActionToMmbConfirmation(private val status: ConfirmationStatus) : NavDirections {
        override val actionId: Int
            get() = R.id.action_mmbPaymentFragment_to_mmbConfirmationFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a type that implements both is stored as
                // Parcelable; the check uses the declared class, so every status takes the same
                // branch.
                if (Parcelable::class.java.isAssignableFrom(ConfirmationStatus::class.java)) {
                    result.putParcelable("confirmationStatus", status as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConfirmationStatus::class.java)) {
                    result.putSerializable("confirmationStatus", status as Serializable)
                } else {
                    // Reached only if ConfirmationStatus implements neither interface; the failure
                    // shows when arguments are read, not when the action is built.
                    throw UnsupportedOperationException(ConfirmationStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Equality and hashCode depend only on the status, so two actions carrying equal statuses
         * count as the same.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionToMmbConfirmation) {
                return false
            }
            if (status != other.status) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return status.hashCode()
        }

        override fun toString(): String {
            return "ActionMmbPaymentFragmentToMmbConfirmationFragment(status=$status)"
        }
    }

    companion object {
        fun countryCodeSearchAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mmbPaymentFragment_to_countryCodeSearchDialogFragment)

        fun cardExpirationDatePickerAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mmbPaymentFragment_to_mmbCardExpirationDatePickerDialogFragment)

        fun toMmbConfirmation(status: ConfirmationStatus): NavDirections = ActionToMmbConfirmation(status)
    }
}
