/*
 * Tracks a map from segment number to selected flag, merges it with the loaded segments into row
 * items, and derives whether anything is selected. Confirming emits the numbers flagged true, and
 * the map is saved to and restored from a Parcelable.
 */
package segments.selection

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.launcher.launchUseCase
import app.livedata.SingleLiveEvent
import app.livedata.combine
import app.livedata.requireValue
import app.mmb3.LoadMmbPassengersUseCase
import app.prefs.ConfirmationStateHolder
import pl.droidsonroids.quatavel.feature.syvovio.change.segmentselect.model.SelectedSegmentsNumbersConfiguration

class SegmentSelectionViewModel(
    private val segmentMapper: FlightSegmentUiMapper,
    getFlightSegmentsUseCase: LoadMmbPassengersUseCase
) : ViewModel(), ConfirmationStateHolder {

    override fun saveState(): Parcelable? {
        return selectionState.value?.let { SavedSegmentsState(it) }
    }

    override fun restoreState(state: Parcelable?) {
        if (state is SavedSegmentsState) {
            selectionState.value = state.toMap()
        }
    }

    private val segmentsFlow = launchUseCase(getFlightSegmentsUseCase)

    /**
     * Must be declared before combinedSegments and hasSelection, whose initializers read it. The
     * linked map keeps toggle order, so toggling 3 then 1 confirms [3, 1].
     */
    private val selectionState = MutableLiveData(linkedMapOf<Int, Boolean>() as MutableMap<Int, Boolean>)

    /**
     * Segments absent from the map count as unselected.
     */
    val combinedSegments = combine(segmentsFlow, selectionState) { flightSegments, selection ->
        flightSegments!!.map { segmentMapper.map(it, selection?.get(it.segmentNumber) ?: false) }
    }

    val hasSelection = selectionState.map { selection ->
        selection.count { (_, selected) -> selected } > 0
    }

    private val selectionRelay = SingleLiveEvent<SelectedSegmentsNumbersConfiguration>()

    val selectionEvents = selectionRelay as LiveData<SelectedSegmentsNumbersConfiguration>

    fun confirmSelection() {
        selectionRelay.setValue(SelectedSegmentsNumbersConfiguration(
            selectedSegmentsNumbers = selectionState
                .requireValue()
                .filterValues { it }.keys
                .toList()
        ))
    }

    fun toggleSegment(id: Int) {
        selectionState
            .requireValue()
            .apply { put(id, !(get(id) ?: false)) }
            .let {
                // The map was changed in place, so reassigning the same instance is what notifies
                // observers. Toggling a segment twice leaves its key stored as false.
                selectionState.value = it
            }
    }
}
