package app.home

import app.booking.form.FlightDurationFormatter
import app.flights.booking.BookedFlightsRepository
import app.flights.booking.TotalPriceMapper
import app.launcher.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlightsFlowUseCase(
    private val flightsRepository: BookedFlightsRepository,
    private val flightTextDataProvider: FlightDurationFormatter,
) : FlowUseCase<Unit, Any?>() {

    /**
     * Each upstream emission is mapped before reaching the collector.
     */
    override fun execute(params: Unit): Flow<Any?> {
        val flow = flightsRepository.observeBookedFlights()
        return FlightsFlow(flow)
    }

    /**
     * Inner class so the collector can reach flightTextDataProvider.
     */
    inner class FlightsFlow(private val flow: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) =
            flow.collect(FlightsFlowCollector(collector))

        inner class FlightsFlowCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Null passes through as null. A non-null value that is not a TotalPriceMapper
                // throws ClassCastException.
                downstream.emit((value as TotalPriceMapper?)?.map(flightTextDataProvider))
            }
        }
    }
}
