package app.airport

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index spans departure timestamp, PNR, flight number and last name. The same passenger
 * on the same flight and departure can be stored only once, while one PNR may still hold several
 * legs or passengers.
 */
@Entity(tableName = "booked_flight",
        indices = [Index(value = arrayOf("departure_timestamp", "pnr", "flight_number", "last_name"), unique = true)])
/**
 * An id of 0 lets Room assign the key on insert. Times and dates are kept as strings next to the
 * numeric timestamp and zone.
 */
data class BookedFlightEntity(
        @ColumnInfo(name = "departure_timestamp") val departureTimeStamp: Long,
        @ColumnInfo(name = "departure_timezone") val departureTimeZone: String,
        @ColumnInfo(name = "departure_time") val departureTime: String,
        @ColumnInfo(name = "arrival_time") val arrivalTime: String,
        @ColumnInfo(name = "departure_date") val departureDate: String,
        @ColumnInfo(name = "arrival_day_offset") val arrivalDayOffset: Long,
        @ColumnInfo(name = "origin_airport_iata_code") val originAirportIataCode: String,
        @ColumnInfo(name = "destination_airport_iata_code") val destinationAirportIataCode: String,
        @ColumnInfo(name = "stop_count") val stopCount: Int,
        @ColumnInfo(name = "direct") val isDirect: Boolean,
        @ColumnInfo(name = "duration_hours") val durationHours: Long,
        @ColumnInfo(name = "duration_minutes") val durationMinutes: Long,
        @ColumnInfo(name = "pnr") val pnr: String,
        @ColumnInfo(name = "flight_number") val flightNumber: String,
        @ColumnInfo(name = "marketing_carrier") val marketingCarrier: String,
        @ColumnInfo(name = "last_name") val lastName: String,
        @PrimaryKey(autoGenerate = true) val id: Long = 0
)
