/*
 * Room data-access class for the TicketEntity table that holds only an insertion adapter and the
 * database; it declares no query or delete methods of its own. The adapter's INSERT OR REPLACE
 * names 19 columns, with nullif applied to the id as in the frequent-flyer DAO.
 */
package app.flight.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.airport.TicketEntity;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TicketDaoImpl implements TicketDao {

    private final EntityInsertionAdapter ticketInsertionAdapter;

    private final RoomDatabase database;

    public TicketDaoImpl(RoomDatabase __db) {
        ticketInsertionAdapter =
                new EntityInsertionAdapter(__db) {
                    @Override
                    protected String createQuery() {
                        // Placeholder 1 is the id, stored as NULL when it is 0, and placeholders 2
                        // to 19 follow the remaining column names in order, so any bind code must
                        // use that order.
                        return "INSERT OR REPLACE INTO `TicketEntity` (`id`,`arrival_time`,`departure_time`,`boarding_time`,`time_before_check_in`,`origin_airport_iata_code`,`origin_airport_name`,`destination_airport_iata_code`,`destination_airport_name`,`duration`,`flight_number`,`departure_terminal`,`gate`,`marketing_carrier`,`first_name`,`last_name`,`seat`,`is_infant`,`boarding_pass_data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    protected void bind(SupportSQLiteStatement __statement, Object entity) {
                        Objects.requireNonNull(entity);
                        bind(__statement, null);
                    }

                    // Always throws a NullPointerException.
                    protected void bind(SupportSQLiteStatement statement, TicketEntity entity) {
                        throw null;
                    }
                };
        database = __db;
    }

    /**
     * Returns an empty list; this class creates no converter instance and needs none supplied.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
