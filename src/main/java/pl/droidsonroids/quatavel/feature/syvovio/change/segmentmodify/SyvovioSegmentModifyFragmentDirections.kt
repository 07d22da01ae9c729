/*
 * Navigation directions from the segment modify screen: two actions without arguments, one to the
 * no-available-solution dialog and one to flight selection, each wrapping a navigation action id.
 */
package pl.droidsonroids.quatavel.feature.syvovio.change.segmentmodify

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.droidsonroids.quatavel.R

internal abstract class SyvovioSegmentModifyFragmentDirections {
    companion object {
        fun actionToNoAvailableSolution(): NavDirections =
            ActionOnlyNavDirections(R.id.action_syvovioSegmentModifyFragment_to_syvovioNoAvailableSolutionDialogFragment)
        fun actionToFlightSelect(): NavDirections =
            ActionOnlyNavDirections(R.id.action_syvovioSegmentModifyFragment_to_syvovioFlightSelectFragment)
    }
}
