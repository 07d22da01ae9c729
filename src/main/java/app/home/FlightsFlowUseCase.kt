/*
 * Turns the repository's stream of booked flight segments into a stream of ElvaNoUiItem values by
 * mapping each emission with the duration formatter. FlightsFlow wraps the source flow and, when
 * collected, collects that source through a FlightsFlowCollector. The collector maps each value
 * and forwards it downstream. Nothing runs until collection starts, and each emission is mapped
 * once, in the collecting coroutine.
 */
package app.home

import app.booking.form.FlightDurationFormatter
import app.flights.booking.BookedFlightsRepository
import app.flights.booking.FlightSegmentItem
import app.flight.ElvaNoUiItem
import app.launcher.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlightsFlowUseCase(
    private val flightsRepository: BookedFlightsRepository,
    private val flightTextDataProvider: FlightDurationFormatter,
) : FlowUseCase<Unit, ElvaNoUiItem?>() {

    override fun execute(params: Unit): Flow<ElvaNoUiItem?> {
        val flow = flightsRepository.observeBookedFlights()
        return FlightsFlow(flow)
    }

    inner class FlightsFlow(private val flow: Flow<FlightSegmentItem?>) : Flow<ElvaNoUiItem?> {
        override suspend fun collect(collector: FlowCollector<ElvaNoUiItem?>) =
            flow.collect(FlightsFlowCollector(collector))

        inner class FlightsFlowCollector(private val downstream: FlowCollector<ElvaNoUiItem?>) : FlowCollector<FlightSegmentItem?> {
            override suspend fun emit(value: FlightSegmentItem?) {
                // Null, no upcoming flight, passes through as null.
                downstream.emit(value?.map(flightTextDataProvider))
            }
        }
    }
}
