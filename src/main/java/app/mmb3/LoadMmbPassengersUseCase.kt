/*
 * Turns the booking token's segments into display items, resolving airport names with a single
 * batched airport lookup.
 */
package app.mmb3

import app.booking.model.FlightSegmentItem
import app.home.usecase.GetAirportsUseCase
import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

class LoadMmbPassengersUseCase(

    private val galdaNorRepository: GaldaNorRepository,
    private val getAirportsUseCase: GetAirportsUseCase

) : SuspendUseCase<List<FlightSegmentItem>>() {

    /**
     * The booked flight segments, with airport names looked up by IATA code and the calendar link
     * of each segment matched by its provider id. An unknown airport or a segment without calendar
     * data gives a null name or link.
     */
    override suspend fun execute(): List<FlightSegmentItem> {
        val pnrItem = galdaNorRepository.getToken(forceRefresh = false)
        // Origins and destinations are flattened and deduplicated so each code is looked up once:
        // WAW→LHR and LHR→WAW give [WAW, LHR].
        val airportCodes = pnrItem.segments.flatMap { listOf(it.origin, it.destination) }.distinct()
        val airports = getAirportsUseCase.execute(airportCodes)

        // Output keeps segment order. Calendar data matches when its segmentNumber equals the
        // segment's providerId, and when several entries match, the first one wins.
        return pnrItem.segments.map { segment ->
            FlightSegmentItem.fromApiModel(
                apiModel = segment,
                originAirportName = airports[segment.origin]?.name,
                destinationAirportName = airports[segment.destination]?.name,
                calendarUri = pnrItem.calendarData.firstOrNull { it.segmentNumber == segment.providerId }?.url
            )
        }
    }
}
