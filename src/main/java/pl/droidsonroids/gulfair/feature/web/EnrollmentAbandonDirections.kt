/*
 * Builds the navigation step from the web view to the leave-payment dialog; it carries no
 * arguments, only the graph's action id.
 */
package pl.droidsonroids.gulfair.feature.web

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.droidsonroids.quatavel.R

abstract class EnrollmentAbandonDirections {
    companion object {
        /**
         * Asks whether to leave the payment page before it has finished.
         */
        fun actionToResult(): NavDirections =
            ActionOnlyNavDirections(R.id.action_webViewFragment_to_enrollmentAbandonConfirmationDialogFragment)
    }
}
