/*
 * A view model that loads the saved available flights and maps them to UI rows with the selected
 * index marked. The selected row and the total price are then derived from those rows. Clicks move
 * the index. Confirm reprices the selected row's mesh in a launched coroutine and posts the result
 * as the navigation event. Until loadFlights posts flights, there are no rows to derive anything
 * from.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.dalderio.ChangeReason
import app.livedata.SingleLiveEvent
import app.livedata.combine
import app.livedata.map
import app.payment3.TotalPriceUiItem
import app.pricing.PriceFormatter
import app.syvovio.flight.FlightSegmentUiItem
import app.syvovio.select.FlightSelectionStorage
import app.syvovio.select.SyvovioPriceBreakdownMapper
import app.velrelix.SyvovioFlightLoader
import flight.item.FlightSelectItem
import flight.item.SyvovioAvailableFlightsItem
import kotlin.coroutines.CoroutineContext
import lorrerel.ui.FlightLegUiMapper
import pl.droidsonroids.quatavel.domain.syvovio.model.SyvovioTransactionFlight

/**
 * The flight choice of a flight change: the new flights found for the changed segments (saved by
 * the segment change screen), one of them selected (the first at the start), the price of the
 * selected one, and on confirmation the repriced change that the summary shows.
 */
class ContextExecutor(
    private val availableFlightsStorage: FlightSelectionStorage,
    private val flightLegUiMapper: FlightLegUiMapper,
    priceBreakdownMapper: SyvovioPriceBreakdownMapper,
    private val syvovioFlightLoader: SyvovioFlightLoader,
    ioCoroutineContext: CoroutineContext,
) : BaseViewModel(ioCoroutineContext) {

    private val availableFlights = MutableLiveData<SyvovioAvailableFlightsItem>()
    /**
     * Starts at 0, so the first flight counts as selected before any click.
     */
    private val selectedPosition = MutableLiveData(0)

    /**
     * Rebuilt whenever the flights or the index change. Each row's id is its list index, and only
     * the row whose index equals the selection is marked.
     */
    val flights: LiveData<List<FlightSegmentUiItem>> =
        availableFlights.combine(selectedPosition) { available, selected ->
            available.flights.mapIndexed { index, flight -> flight.toUiItem(index, index == selected) }
        }

    /**
     * list.first throws when no row is marked, so the selected position must index an existing
     * flight.
     */
    private val selectedFlight: LiveData<FlightSegmentUiItem> = flights.map { list -> list.first { it.isSelected } }

    /**
     * The price follows both the selected row and the loaded flights, through the breakdown
     * mapper.
     */
    val totalPrice: LiveData<TotalPriceUiItem> =
        priceBreakdownMapper.combineSelectedFlights(selectedFlight, availableFlights)

    private val summaryNavigationEvent = SingleLiveEvent<SyvovioTransactionFlight>()
    /**
     * Read-only view for observers; only onConfirmClicked posts to it.
     */
    val summaryNavigation: LiveData<SyvovioTransactionFlight> = summaryNavigationEvent

    fun loadFlights() {
        launch(showLoading = true) {
            // postValue is used because the launched block may run off the main thread.
            availableFlights.postValue(availableFlightsStorage.loadFlights())
        }
    }

    fun onFlightItemClicked(position: Int) {
        // No bounds check is made here; the position must match a row of the list shown.
        selectedPosition.value = position
    }

    /**
     * Reprices the selected flight; the repriced change then opens the summary.
     */
    fun onConfirmClicked() {
        // Returns without work when selectedFlight holds no value yet, for example before flights
        // load.
        val mesh = selectedFlight.value?.mesh ?: return
        launch(showLoading = true, throttle = true) {
            // The repriced flight is posted as it comes back from the loader, with Change as the
            // change reason.
            summaryNavigationEvent.postValue(syvovioFlightLoader.repriceFlight(mesh, ChangeReason.Change))
        }
    }

    /**
     * The row's price is the flight's price difference, formatted from cents in its currency. Each
     * leg segment goes through the leg mapper.
     */
    private fun FlightSelectItem.toUiItem(id: Int, isSelected: Boolean) = FlightSegmentUiItem(
        id = id,
        mesh = mesh,
        isSelected = isSelected,
        totalPriceCurrency = priceDifference.currency,
        totalPriceValue = PriceFormatter.format(priceDifference.cents, priceDifference.currency),
        segments = legSegments.map(flightLegUiMapper::toUiModel),
    )
}
