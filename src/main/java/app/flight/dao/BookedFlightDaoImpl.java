package app.flight.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import h2.j_2;
import h2.r_2;
import h2.u_2;
import app.airport.BookedFlight;
import m2.k_2;

import xc.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes BookedFlightEntity rows. Parameters bind by 1-based position in the order of
 * each statement's ? marks.
 */
public final class BookedFlightDaoImpl implements BookedFlightDao {
    private final j_2 __insertionAdapterOfBookedFlight;
    private final r_2 __db;

    public BookedFlightDaoImpl(r_2 database) {
        this.__db = database;
        this.__insertionAdapterOfBookedFlight = new j_2(database) {
            @Override
            protected String e() {
                // Here id is the last column, at position 17. nullif(?, 0) turns an id of 0 into
                // NULL so the row can receive a generated key; a nonzero id replaces the row with
                // that id.
                return "INSERT OR REPLACE INTO `BookedFlightEntity` (`departure_timestamp`,`departure_time_zone`,`departure_time`,`arrival_time`,`departure_date`,`arrival_day_offset`,`origin`,`destination`,`stop_count`,`is_direct`,`duration_hours`,`duration_minutes`,`pnr`,`flight_number`,`marketing_carrier`,`last_name`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void i(k_2 statement, Object obj) {
                bind(statement, (BookedFlight) obj);
            }

            // Positions 1 to 17 must match the column list above. is_direct is stored as 1/0 and
            // read back with != 0.
            protected void bind(k_2 statement, BookedFlight entity) {
                statement.Z(1, entity.getDepartureTimeStamp());
                statement.z(2, entity.getDepartureTimeZone());
                statement.z(3, entity.getDepartureTime());
                statement.z(4, entity.getArrivalTime());
                statement.z(5, entity.getDepartureDate());
                statement.Z(6, entity.getArrivalDayOffset());
                statement.z(7, entity.getOriginAirportIataCode());
                statement.z(8, entity.getDestinationAirportIataCode());
                statement.Z(9, (long) entity.getStopCount());
                statement.Z(10, (long) (entity.isDirect() ? 1 : 0));
                statement.Z(11, entity.getDurationHours());
                statement.Z(12, entity.getDurationMinutes());
                statement.z(13, entity.getPnr());
                statement.z(14, entity.getFlightNumber());
                statement.z(15, entity.getMarketingCarrier());
                statement.z(16, entity.getLastName());
                statement.Z(17, entity.getId());
            }
        };
    }

    static r_2 getDatabase(BookedFlightDaoImpl dao) {
        return dao.__db;
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public List<BookedFlight> getFlightsAfter(final long now) {
        // The strict > excludes a flight departing exactly at now. Ascending order puts the
        // soonest departure first.
        final u_2 query = u_2.c("SELECT * FROM BookedFlightEntity WHERE departure_timestamp > ? ORDER BY departure_timestamp", 1);
        query.Z(1, now);
        this.__db.d();
        Cursor cursor = j2.b_2.c(this.__db, query, false, null);
        try {
            int departureTimestampIndex = j2.a_2.d(cursor, "departure_timestamp");
            int departureTimeZoneIndex = j2.a_2.d(cursor, "departure_time_zone");
            int departureTimeIndex = j2.a_2.d(cursor, "departure_time");
            int arrivalTimeIndex = j2.a_2.d(cursor, "arrival_time");
            int departureDateIndex = j2.a_2.d(cursor, "departure_date");
            int arrivalDayOffsetIndex = j2.a_2.d(cursor, "arrival_day_offset");
            int originIndex = j2.a_2.d(cursor, "origin");
            int destinationIndex = j2.a_2.d(cursor, "destination");
            int stopCountIndex = j2.a_2.d(cursor, "stop_count");
            int isDirectIndex = j2.a_2.d(cursor, "is_direct");
            int durationHoursIndex = j2.a_2.d(cursor, "duration_hours");
            int durationMinutesIndex = j2.a_2.d(cursor, "duration_minutes");
            int pnrIndex = j2.a_2.d(cursor, "pnr");
            int flightNumberIndex = j2.a_2.d(cursor, "flight_number");
            int marketingCarrierIndex = j2.a_2.d(cursor, "marketing_carrier");
            int lastNameIndex = j2.a_2.d(cursor, "last_name");
            int idIndex = j2.a_2.d(cursor, "id");
            List<BookedFlight> flights = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The argument order must match the BookedFlight constructor. Any nonzero
                // is_direct reads back as true.
                flights.add(new BookedFlight(cursor.getLong(departureTimestampIndex), cursor.getString(departureTimeZoneIndex), cursor.getString(departureTimeIndex), cursor.getString(arrivalTimeIndex), cursor.getString(departureDateIndex), cursor.getLong(arrivalDayOffsetIndex), cursor.getString(originIndex), cursor.getString(destinationIndex), cursor.getInt(stopCountIndex), cursor.getInt(isDirectIndex) != 0, cursor.getLong(durationHoursIndex), cursor.getLong(durationMinutesIndex), cursor.getString(pnrIndex), cursor.getString(flightNumberIndex), cursor.getString(marketingCarrierIndex), cursor.getString(lastNameIndex), cursor.getLong(idIndex)));
            }
            return flights;
        } finally {
            cursor.close();
            query.i();
        }
    }

    @Override
    public void saveBookedFlight(final BookedFlight bookedFlight) {
        // F() is reached only when the write returns normally. j() always runs.
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfBookedFlight.k(bookedFlight);
            this.__db.F();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public f_2 observeNextFlight(final long now) {
        // now is bound once here, so every re-run of this flow still compares against the original
        // value. A flight that has since departed stays "next" until the table changes and a later
        // row becomes first.
        final u_2 query = u_2.c("SELECT * FROM BookedFlightEntity WHERE departure_timestamp > ? ORDER BY departure_timestamp LIMIT 1", 1);
        query.Z(1, now);
        // The callable is re-run whenever BookedFlightEntity is written, and each result is
        // emitted.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"BookedFlightEntity"}, new Callable<BookedFlight>() {
            @Override
            public BookedFlight call() {
                Cursor cursor = j2.b_2.c(BookedFlightDaoImpl.getDatabase(BookedFlightDaoImpl.this), query, false, null);
                try {
                    int departureTimestampIndex = j2.a_2.d(cursor, "departure_timestamp");
                    int departureTimeZoneIndex = j2.a_2.d(cursor, "departure_time_zone");
                    int departureTimeIndex = j2.a_2.d(cursor, "departure_time");
                    int arrivalTimeIndex = j2.a_2.d(cursor, "arrival_time");
                    int departureDateIndex = j2.a_2.d(cursor, "departure_date");
                    int arrivalDayOffsetIndex = j2.a_2.d(cursor, "arrival_day_offset");
                    int originIndex = j2.a_2.d(cursor, "origin");
                    int destinationIndex = j2.a_2.d(cursor, "destination");
                    int stopCountIndex = j2.a_2.d(cursor, "stop_count");
                    int isDirectIndex = j2.a_2.d(cursor, "is_direct");
                    int durationHoursIndex = j2.a_2.d(cursor, "duration_hours");
                    int durationMinutesIndex = j2.a_2.d(cursor, "duration_minutes");
                    int pnrIndex = j2.a_2.d(cursor, "pnr");
                    int flightNumberIndex = j2.a_2.d(cursor, "flight_number");
                    int marketingCarrierIndex = j2.a_2.d(cursor, "marketing_carrier");
                    int lastNameIndex = j2.a_2.d(cursor, "last_name");
                    int idIndex = j2.a_2.d(cursor, "id");
                    // Emits null when no flight departs after now.
                    return cursor.moveToFirst() ? new BookedFlight(cursor.getLong(departureTimestampIndex), cursor.getString(departureTimeZoneIndex), cursor.getString(departureTimeIndex), cursor.getString(arrivalTimeIndex), cursor.getString(departureDateIndex), cursor.getLong(arrivalDayOffsetIndex), cursor.getString(originIndex), cursor.getString(destinationIndex), cursor.getInt(stopCountIndex), cursor.getInt(isDirectIndex) != 0, cursor.getLong(durationHoursIndex), cursor.getLong(durationMinutesIndex), cursor.getString(pnrIndex), cursor.getString(flightNumberIndex), cursor.getString(marketingCarrierIndex), cursor.getString(lastNameIndex), cursor.getLong(idIndex)) : null;
                } finally {
                    cursor.close();
                }
            }

            // The query is reused on every emission, so it is only released when this callable is collected
            protected void finalize() {
                query.i();
            }
        });
    }
}
