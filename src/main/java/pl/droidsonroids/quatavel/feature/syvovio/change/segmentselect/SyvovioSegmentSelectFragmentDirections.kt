/*
 * Typed navigation directions from segment selection to segment modification, carrying one
 * SelectedSegmentsNumbersConfiguration. The argument is packed into a Bundle under the key
 * selectedSegmentsNumbers each time arguments is read, and two actions compare equal when their
 * configurations are equal.
 */
package pl.droidsonroids.quatavel.feature.syvovio.change.segmentselect

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.feature.syvovio.change.segmentselect.model.SelectedSegmentsNumbersConfiguration

internal abstract class SyvovioSegmentSelectFragmentDirections {
    companion object {
        fun actionToSegmentModify(selectedSegmentsNumbers: SelectedSegmentsNumbersConfiguration): NavDirections =
            ActionToSegmentModify(selectedSegmentsNumbers)
    }

    private class ActionToSegmentModify(
        private val selectedSegmentsNumbers: SelectedSegmentsNumbersConfiguration
    ) : NavDirections {
        override val actionId: Int = R.id.action_syvovioSegmentSelectFragment_to_syvovioSegmentModifyFragment

        override val arguments: Bundle
            get() {
                // Each read builds a new Bundle, so callers do not share one instance.
                val result = Bundle()
                when {
                    // Parcelable is checked first, so a type implementing both interfaces is
                    // stored as Parcelable.
                    Parcelable::class.java.isAssignableFrom(SelectedSegmentsNumbersConfiguration::class.java) -> {
                        result.putParcelable("selectedSegmentsNumbers", this.selectedSegmentsNumbers as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(SelectedSegmentsNumbersConfiguration::class.java) -> {
                        result.putSerializable("selectedSegmentsNumbers", this.selectedSegmentsNumbers as Serializable)
                    }

                    else -> {
                        throw UnsupportedOperationException(
                            SelectedSegmentsNumbersConfiguration::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
                return result
            }

        @Suppress("ComplexMethod", "ReturnCount")
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToSegmentModify) return false
            // actionId is a constant, so the configuration alone decides equality; hashCode below
            // uses the same field to stay consistent with it.
            if (selectedSegmentsNumbers != other.selectedSegmentsNumbers) return false

            return true
        }

        override fun hashCode(): Int {
            return selectedSegmentsNumbers.hashCode()
        }

        override fun toString(): String {
            @Suppress("MaxLineLength")
            return "ActionSyvovioSegmentSelectFragmentToSyvovioSegmentModifyFragment(selectedSegmentsNumbers=$selectedSegmentsNumbers)"
        }
    }
}
