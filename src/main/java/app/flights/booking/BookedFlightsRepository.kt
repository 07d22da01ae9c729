/*
 * Reads and writes booked flights through BookedFlightDao, maps entities with BookedFlightMapper
 * and hands raw text to BookingDetailsParser. Both reads pass the current clock time to the DAO,
 * and saving switches to the supplied I/O context. The observed stream is wrapped in a private
 * Flow that maps each emitted entity, or null, to a FlightSegmentItem.
 */
package app.flights.booking

import reminder.BookingDetailsModel
import app.flight.dao.BookedFlightDao
import app.airport.BookedFlightEntity
import flights.BookedFlight
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import quatavel.data.remote.BookingDetailsParser
import kotlin.coroutines.CoroutineContext

class BookedFlightsRepository(
    private val bookedFlightsDao: BookedFlightDao,
    private val bookedFlightsDataMapper: BookedFlightMapper,
    private val webBookedFlightDetailsMapper: BookingDetailsParser,
    private val ioCoroutineContext: CoroutineContext
) {
    /**
     * The time is read once when this flow is built, not on each collection, so a long-lived flow
     * keeps that cutoff.
     */
    fun observeBookedFlights(): Flow<FlightSegmentItem?> = BookedFlightsFlow(bookedFlightsDao.observeNextFlight(System.currentTimeMillis()), this)

    /**
     * Not suspending and not wrapped in withContext, so the query runs on the caller's thread.
     */
    fun getBookedFlights(): List<BookingDetailsModel> = bookedFlightsDao.getFlightsAfter(System.currentTimeMillis()).map(bookedFlightsDataMapper::toBookedFlightItem)

    fun parseDetails(rawDetails: String): Pair<BookedFlight, BookingDetailsModel> = webBookedFlightDetailsMapper.parseDetails(rawDetails)

    suspend fun saveBookedFlight(bookedFlight: BookedFlight) {
        withContext(ioCoroutineContext) {
            bookedFlightsDao.saveBookedFlight(bookedFlightsDataMapper.toEntity(bookedFlight))
        }
    }

    // Maps every observed entity (or its absence) to a segment item.
    private class BookedFlightsFlow(
        private val flow: Flow<BookedFlightEntity?>,
        private val repository: BookedFlightsRepository
    ) : Flow<FlightSegmentItem?> {
        override suspend fun collect(collector: FlowCollector<FlightSegmentItem?>) {
            flow.collect(
                BookedFlightsFlowCollector(
                    collector = collector,
                    repository = repository
                )
            )
        }

        private class BookedFlightsFlowCollector(
            private val collector: FlowCollector<FlightSegmentItem?>,
            private val repository: BookedFlightsRepository
        ) : FlowCollector<BookedFlightEntity?> {
            override suspend fun emit(value: BookedFlightEntity?) {
                // A null entity is forwarded as null rather than skipped, so collectors also learn
                // when there is no flight.
                collector.emit(value?.let { repository.bookedFlightsDataMapper.toSegmentItem(it) })
            }
        }
    }
}
