/*
 * Builds the navigation action from the contact details screen to the passenger phone screen,
 * carrying an optional number id. The companion's createAction wraps that id in a private
 * NavDirections. Its argument bundle is rebuilt on each read, and its equality and hash depend
 * only on the id.
 */
package pl.droidsonroids.quatavel.feature.mmb.contactdetails

import android.os.Bundle
import androidx.navigation.NavDirections
import pl.droidsonroids.quatavel.R

abstract class MmbContactDetailsFragmentDirections {

    private class ActionMmbContactDetailsFragmentToMmbPassengerPhoneFragment(
        val numberId: String?
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_mmbContactDetailsFragment_to_mmbPassengerPhoneFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("number_id", this.numberId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMmbContactDetailsFragmentToMmbPassengerPhoneFragment) return false
            if (this.numberId != other.numberId) return false
            return true
        }

        override fun hashCode(): Int {
            return this.numberId?.hashCode() ?: 0
        }

        override fun toString(): String = "ActionMmbContactDetailsFragmentToMmbPassengerPhoneFragment(numberId=$numberId)"
    }

    companion object
    {
        // With the default, the bundle holds null under the number_id key.
        fun createAction(numberId: String? = null): NavDirections =
            ActionMmbContactDetailsFragmentToMmbPassengerPhoneFragment(numberId)
    }
}
