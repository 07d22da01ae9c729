package app.flight.dao;

import app.airport.BookedFlight;
import xc.f_2;

import java.util.List;

/**
 * Flights are selected by departure_timestamp strictly greater than now.
 */
public interface BookedFlightDao {
    List<BookedFlight> getFlightsAfter(long now);

    f_2 observeNextFlight(long now);

    void saveBookedFlight(BookedFlight bookedFlight);
}
