/*
 * Builds the navigation directions for leaving the passenger details and passport info
 * destinations. Two of them are plain actions with no arguments, and two are date picker actions
 * that pack their values into a Bundle. Callers use only the companion factory functions, which
 * return private classes typed as NavDirections. The two argument-carrying classes compare and
 * hash by their field values.
 */
package pl.droidsonroids.quatavel.feature.mmb.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import java.time.LocalDate
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.booking.passengers.details.model.AgeGroup

internal abstract class PassengerDetailsActions {

    /**
     * The companion is named, so calls read as
     * PassengerDetailsActions.passengerNationalityAction() and need no instance of the abstract
     * outer class.
     */
    companion object ActionFactory {

        fun passengerDocumentIssuingCountryAction(): NavDirections = ActionOnlyNavDirections(
            R.id.action_mmbPassengerDetailsFragment_to_passengerDocumentIssuingCountryDialogFragment
        )

        fun passengerNationalityAction(): NavDirections = ActionOnlyNavDirections(
            R.id.action_mmbPassengerDetailsFragment_to_passengerNationalityDialogFragment
        )

        fun birthDatePickerAction(
            passengerAgeGroup: AgeGroup,
            lastLegStartDate: LocalDate,
        ): NavDirections =
            PassportInfoToBirthDatePickerAction(passengerAgeGroup, lastLegStartDate)

        fun expirationDatePickerAction(
            lastLegStartDate: LocalDate,
        ): NavDirections =
            PassportInfoToExpirationDatePickerAction(lastLegStartDate)
    }

    /**
     * This class is private, so birthDatePickerAction is the only way to create it. Its action id
     * starts at mmbPassportInfoFragment, not at mmbPassengerDetailsFragment like the action-only
     * directions, so it resolves only where the nav graph knows that action.
     */
    private class PassportInfoToBirthDatePickerAction(
        private val passengerAgeGroup: AgeGroup,
        private val lastLegStartDate: LocalDate,
    ) : NavDirections {

        override val actionId: Int = R.id.action_mmbPassportInfoFragment_to_mmbBirthDatePickerDialogFragment

        /**
         * This is a getter, so every read builds a fresh Bundle. The checks test the declared
         * classes, not the runtime values, so the same branch runs on every call.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // Parcelable is tried first, so a class that implements both interfaces goes
                // through putParcelable. An enum class lands in the Serializable branch, because
                // every Kotlin enum extends java.lang.Enum, which is Serializable.
                if (Parcelable::class.java.isAssignableFrom(AgeGroup::class.java)) {
                    putParcelable("passengerAgeGroup", passengerAgeGroup as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AgeGroup::class.java)) {
                    putSerializable("passengerAgeGroup", passengerAgeGroup as Serializable)
                } else {
                    throw UnsupportedOperationException(AgeGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // java.time.LocalDate implements Serializable but not Parcelable, so this block
                // always ends in putSerializable.
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    putParcelable("lastLegStartDate", lastLegStartDate as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    putSerializable("lastLegStartDate", lastLegStartDate as Serializable)
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        /**
         * This is value equality on both fields, so two separate objects built from the same age
         * group and date are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PassportInfoToBirthDatePickerAction) return false

            if (passengerAgeGroup != other.passengerAgeGroup) return false
            if (lastLegStartDate != other.lastLegStartDate) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash mixes both fields to stay consistent with equals. For example, field hashes
            // of 2 and 5 give 31 * 2 + 5 = 67.
            var result = passengerAgeGroup.hashCode()
            result = 31 * result + lastLegStartDate.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionMmbPassportInfoFragmentToMmbBirthDatePickerDialogFragment(passengerAgeGroup=$passengerAgeGroup, lastLegStartDate=$lastLegStartDate)"
        }
    }

    private class PassportInfoToExpirationDatePickerAction(
        private val lastLegStartDate: LocalDate,
    ) : NavDirections {

        override val actionId: Int = R.id.action_mmbPassportInfoFragment_to_mmbDocumentExpirationDatePickerDialogFragment

        /**
         * The date is stored in the same Parcelable-then-Serializable order as in the birth date
         * action, under the key lastLegStartDate. The receiving side has to read that exact key.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    putParcelable("lastLegStartDate", lastLegStartDate as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    putSerializable("lastLegStartDate", lastLegStartDate as Serializable)
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PassportInfoToExpirationDatePickerAction) return false

            if (lastLegStartDate != other.lastLegStartDate) return false

            return true
        }

        override fun hashCode(): Int = lastLegStartDate.hashCode()

        override fun toString(): String {
            return "ActionMmbPassportInfoFragmentToMmbDocumentExpirationDatePickerDialogFragment(lastLegStartDate=$lastLegStartDate)"
        }
    }
}
