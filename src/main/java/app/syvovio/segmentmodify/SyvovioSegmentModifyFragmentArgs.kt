/*
 * Reads the required selected-segments argument for the segment modify screen out of a navigation
 * Bundle. fromBundle is the only entry point and throws rather than return a partial object.
 */
package app.syvovio.segmentmodify

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.droidsonroids.quatavel.feature.syvovio.change.segmentselect.model.SelectedSegmentsNumbersConfiguration

data class SyvovioSegmentModifyFragmentArgs(val selectedSegmentsNumbers: SelectedSegmentsNumbersConfiguration) : NavArgs {

	companion object {

		@JvmStatic
		fun fromBundle(bundle: Bundle): SyvovioSegmentModifyFragmentArgs {
			// Set before reading so that the custom configuration class can be unmarshalled from
			// the bundle.
			bundle.setClassLoader(SyvovioSegmentModifyFragmentArgs::class.java.classLoader)
			if (bundle.containsKey("selectedSegmentsNumbers").not()) {
				throw IllegalArgumentException("Required argument \"selectedSegmentsNumbers\" is missing and does not have an android:defaultValue")
			}
			val selectedSegmentsNumbers: SelectedSegmentsNumbersConfiguration?
			if (Parcelable::class.java.isAssignableFrom(SelectedSegmentsNumbersConfiguration::class.java) ||
					Serializable::class.java.isAssignableFrom(SelectedSegmentsNumbersConfiguration::class.java)) {
				// A value of another type stored under this key fails the cast with
				// ClassCastException; a stored null is rejected just below.
				selectedSegmentsNumbers = bundle.get("selectedSegmentsNumbers") as SelectedSegmentsNumbersConfiguration?
				if (selectedSegmentsNumbers == null) {
					throw IllegalArgumentException("Argument \"selectedSegmentsNumbers\" is marked as non-null but was passed a null value.")
				}
			} else {
				// Reached only if the configuration type implements neither interface, which
				// depends on the type itself and not on the bundle contents.
				throw UnsupportedOperationException(SelectedSegmentsNumbersConfiguration::class.java.name +
						" must implement Parcelable or Serializable or must be an Enum.")
			}
			return SyvovioSegmentModifyFragmentArgs(selectedSegmentsNumbers)
		}
	}
}
