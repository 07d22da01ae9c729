/*
 * Holds the user's edits to booked flight segments until a trip change is requested. Loaded
 * segments pass through a chain of LiveData: overrides keyed by segment number are applied, the
 * result is filtered to the selected segment numbers and then mapped to SegmentState for display.
 * The change methods read the displayed state, so filteredSegments must already have a value. Each
 * one writes a new override through updateDetails, which re-emits the map and rebuilds the chain.
 * The overrides and the selection are what saveState and restoreState keep.
 */
package app.syvovio.segmentmodify

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base.BaseViewModel
import app.booking.model.FlightSegmentItem
import app.booking.ui.AirportUiItem
import app.flights.booking.CabinClass
import app.flights.booking.CabinInfo
import app.launcher.launchUseCase
import app.livedata.SingleLiveEvent
import app.livedata.combine
import app.livedata.requireValue
import app.mmb3.LoadMmbPassengersUseCase
import app.prefs.ConfirmationStateHolder
import app.syvovio.segmentmodify.model.SavedState
import app.syvovio.segmentmodify.model.SegmentOverride
import app.syvovio.select.FlightSelectionStorage
import pl.droidsonroids.quatavel.feature.syvovio.change.segmentselect.model.SelectedSegmentsNumbersConfiguration
import jalriro.ChangeTripsHandler
import java.time.LocalDate
import kotlin.coroutines.CoroutineContext

class SyvovioSegmentModifyViewModel(
		private val segmentMapper: FlightSegmentMapper,
		private val getFlightsAvailabilityUseCase: ChangeTripsHandler,
		getFlightSegmentsUseCase: LoadMmbPassengersUseCase,
		private val availableFlightsStorage: FlightSelectionStorage,
		ioCoroutineContext: CoroutineContext
) : BaseViewModel(ioCoroutineContext),
		ConfirmationStateHolder {

	private val flightSegments: LiveData<List<FlightSegmentItem>> = launchUseCase(getFlightSegmentsUseCase)
	/**
	 * Mutable map held inside the LiveData and changed in place by updateDetails. A segment with
	 * no entry stays as it was loaded.
	 */
	private val detailsByIndex = MutableLiveData(mutableMapOf<Int, SegmentOverride>())

	val loadingFlag = SingleLiveEvent<Unit>()

	private val segmentsWithDetails = flightSegments.combine(detailsByIndex) { flightSegments, detailsByIndex ->
		flightSegments!!.map { flightSegment ->
			flightSegment.applyAvailability(detailsByIndex!!)
		}
	}

	private val selectedSegmentsNumbersInput = MutableLiveData<SelectedSegmentsNumbersConfiguration>()

	/**
	 * Built from the overridden segments, so each displayed SegmentState already shows the user's
	 * edits.
	 */
	val filteredSegments = segmentsWithDetails.combine(selectedSegmentsNumbersInput) { segmentsWithPrefillPnrData, selectedSegmentsNumbers ->
		segmentsWithPrefillPnrData!!.filter { flightSegment ->
			selectedSegmentsNumbers!!.selectedSegmentsNumbers.contains(flightSegment.segmentNumber)
		}.map(segmentMapper::map)
	}

	/**
	 * True only when every displayed segment is flagged. An empty selection also gives true,
	 * because all returns true on an empty list.
	 */
	val segmentItems = filteredSegments.map { segmentList -> segmentList.all { it.isFlagged } }

	private val saveEventTrigger = SingleLiveEvent<Unit>()
	val saveEvent: LiveData<Unit> = saveEventTrigger

	fun saveSelectedSegments() {
		launch(errorEvent = loadingFlag, throttle = true) {
			// Sends every loaded segment with its overrides, including segments outside the
			// selection, not only the ones in filteredSegments.
			val segmentsToSave = segmentsWithDetails.requireValue()
			val availableFlights = getFlightsAvailabilityUseCase.changeTrips(segmentsToSave)
			availableFlightsStorage.saveFlights(availableFlights)
			// postValue is used because the block may run off the main thread. The event is posted
			// only after the flights are stored, so saveEvent observers can read them from the
			// storage.
			saveEventTrigger.postValue(Unit)
		}
	}

	fun changeCabinClass(newCabinClass: CabinClass, segmentNumber: Int) {
		// first throws NoSuchElementException if the segment number is not among the displayed
		// segments. All fields other than the changed one keep their shown values.
		val previousValue = filteredSegments.requireValue().first { it.segmentNumber == segmentNumber }
		updateDetails(segmentNumber, previousValue.from, previousValue.to, previousValue.date, newCabinClass)
	}

	fun changeDate(date: LocalDate, segmentNumber: Int) {
		val previousValue = filteredSegments.requireValue().first { it.segmentNumber == segmentNumber }
		updateDetails(segmentNumber, previousValue.from, previousValue.to, date, previousValue.cabinClass)
	}

	fun changeFrom(airport: AirportUiItem?, segmentNumber: Int) {
		val previousValue = filteredSegments.requireValue().first { it.segmentNumber == segmentNumber }
		// The other airport is cleared when it would equal the newly chosen one
		val from = if (previousValue.from?.iataCode != airport?.iataCode) previousValue.from else null
		updateDetails(segmentNumber, from, airport, previousValue.date, previousValue.cabinClass)
	}

	fun changeTo(airport: AirportUiItem?, segmentNumber: Int) {
		val previousValue = filteredSegments.requireValue().first { it.segmentNumber == segmentNumber }
		val to = if (previousValue.to?.iataCode != airport?.iataCode) previousValue.to else null
		updateDetails(segmentNumber, airport, to, previousValue.date, previousValue.cabinClass)
	}

	fun setSelectedSegmentsNumbers(selectedSegmentsNumbers: SelectedSegmentsNumbersConfiguration) {
		selectedSegmentsNumbersInput.value = selectedSegmentsNumbers
	}

	private fun updateDetails(segmentNumber: Int, from: AirportUiItem?, to: AirportUiItem?, date: LocalDate, cabinClass: CabinClass) {
		val details = detailsByIndex.requireValue()
		details[segmentNumber] = SegmentOverride(from, to, date, cabinClass)
		// Reassigning the same map instance still notifies observers, and that is what makes
		// segmentsWithDetails and filteredSegments recompute. Mutating the map alone would not.
		detailsByIndex.value = details
	}

	private fun FlightSegmentItem.applyAvailability(detailsByIndex: Map<Int, SegmentOverride>): FlightSegmentItem {
		val segmentOverride = detailsByIndex[this.segmentNumber] ?: return this
		// A new date keeps the original departure time of day. Without a date override, the
		// departure stays unchanged.
		val newDepartureDate = segmentOverride.date?.atTime(departureDate.toLocalTime()) ?: departureDate
		val newOriginAirportIataCode = segmentOverride.from
		val newOriginAirportName = segmentOverride.from
		val newDestinationAirportIataCode = segmentOverride.to
		val newDestinationAirportName = segmentOverride.to
		val newCabinClass = segmentOverride.cabinClass

		// Airports are taken from the override as they are, so a null airport there clears both
		// the code and the name. The cabin class maps Economy to EconomyDeal and any other class
		// to FalconGoldDeal. The old fare family is kept only when the override's class is null.
		return this.copy(
				departureDate = newDepartureDate,
				originAirportIataCode = newOriginAirportIataCode?.iataCode,
				originAirportName = newOriginAirportName?.name,
				destinationAirportIataCode = newDestinationAirportIataCode?.iataCode,
				destinationAirportName = newDestinationAirportName?.name,
				fareFamily = newCabinClass?.let { if (it == CabinClass.Economy) CabinInfo.EconomyDeal else CabinInfo.FalconGoldDeal } ?: this.fareFamily
		)
	}

	override fun saveState(): SavedState {
		return SavedState(
				details = detailsByIndex.requireValue(),
				selectedSegmentsNumbers = selectedSegmentsNumbersInput.requireValue()
		)
	}

	override fun restoreState(parcelable: Parcelable?) {
		// Anything other than a SavedState, including null, leaves the current state untouched.
		if (parcelable is SavedState) {
			detailsByIndex.value = parcelable.details
			selectedSegmentsNumbersInput.value = parcelable.selectedSegmentsNumbers
		}
	}
}
