/*
 * Derives the summary page's data from a single selected flight. selectFlight stores the flight,
 * and map transformations produce the segment UI models and the total price, which is mapped again
 * into a breakdown item. emitTotalPrice sends the current total as a one-shot event. That only
 * works once selectFlight has run and totalPrice holds a value.
 */
package syvovio.cancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.livedata.SingleLiveEvent
import app.livedata.requireValue
import app.syvovio.select.SyvovioPriceBreakdownMapper
import lorrerel.ui.FlightLegUiMapper
import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem
import pl.droidsonroids.quatavel.domain.syvovio.model.SyvovioTransactionFlight

/**
 * ViewModel for the first step of cancellation of syvovio booking - the Summary page.
 */
class SyvovioCancelSummaryViewModel(
    legSegmentItemMapper: FlightLegUiMapper,
    totalPriceMapper: SyvovioPriceBreakdownMapper
) : ViewModel() {

    private val selectedFlight = MutableLiveData<SyvovioTransactionFlight>()
    val legSegments = selectedFlight.map { flight ->
        flight.segments.map(legSegmentItemMapper::toUiModel)
    }

    /**
     * Observing totalPriceUi keeps this mapping active, which is what fills the value that
     * emitTotalPrice reads.
     */
    private val totalPrice = selectedFlight.map { flight ->
        totalPriceMapper.createTotalPrice(flight)
    }

    val totalPriceUi = totalPrice.map(totalPriceMapper::toBreakdownItem)

    private val eventChannel = SingleLiveEvent<TotalPriceItem>()
    val events: LiveData<TotalPriceItem> = eventChannel

    fun selectFlight(flight: SyvovioTransactionFlight) {
        selectedFlight.value = flight
    }

    fun emitTotalPrice() {
        // Sends the same TotalPriceItem object the breakdown was built from, so the next step gets
        // the price that was shown.
        eventChannel.setValue(totalPrice.requireValue())
    }
}
