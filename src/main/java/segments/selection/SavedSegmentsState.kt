/*
 * Parcels the segment selection as two parallel lists and rebuilds it as a map that keeps the
 * original order.
 */
package segments.selection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The saved state of the segment selection: each toggled segment number with whether it is
 * selected, in the order the segments were first toggled.
 */
@Parcelize
data class SavedSegmentsState(
    private val segmentNumbers: List<Int>,
    private val selected: List<Boolean>,
) : Parcelable {

    /**
     * A map's keys and values iterate in the same order, so the two lists line up index by index.
     */
    constructor(selection: Map<Int, Boolean>) : this(selection.keys.toList(), selection.values.toList())

    fun toMap(): MutableMap<Int, Boolean> = segmentNumbers.zip(selected).toMap(LinkedHashMap())
}
