/*
 * Declares booked-flight storage: saving one flight, listing flights after a time, and a Flow
 * observing the next one.
 */
package app.flight.dao;

import app.airport.BookedFlightEntity;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface BookedFlightDao {
    List<BookedFlightEntity> getFlightsAfter(long now);

    Flow<BookedFlightEntity> observeNextFlight(long now);

    void saveBookedFlight(BookedFlightEntity bookedFlight);
}
