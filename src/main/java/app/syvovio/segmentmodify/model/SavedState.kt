package app.syvovio.segmentmodify.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.droidsonroids.quatavel.feature.syvovio.change.segmentselect.model.SelectedSegmentsNumbersConfiguration

/**
 * The saved state of the segment change screen: the changes by segment number and which segments
 * are being changed.
 */
@Parcelize
data class SavedState(
    val details: MutableMap<Int, SegmentOverride>,
    val selectedSegmentsNumbers: SelectedSegmentsNumbersConfiguration,
) : Parcelable
