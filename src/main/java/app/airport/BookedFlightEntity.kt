package app.airport

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table has no index besides the key, so one PNR may hold several legs or passengers.
 */
@Entity(tableName = "BookedFlightEntity")
/**
 * An id of 0 lets Room assign the key on insert. Times and dates are kept as strings next to the
 * numeric timestamp and zone.
 */
data class BookedFlightEntity(
        @ColumnInfo(name = "departure_timestamp") val departureTimeStamp: Long,
        @ColumnInfo(name = "departure_time_zone") val departureTimeZone: String,
        @ColumnInfo(name = "departure_time") val departureTime: String,
        @ColumnInfo(name = "arrival_time") val arrivalTime: String,
        @ColumnInfo(name = "departure_date") val departureDate: String,
        @ColumnInfo(name = "arrival_day_offset") val arrivalDayOffset: Long,
        @ColumnInfo(name = "origin") val originAirportIataCode: String,
        @ColumnInfo(name = "destination") val destinationAirportIataCode: String,
        @ColumnInfo(name = "stop_count") val stopCount: Int,
        @ColumnInfo(name = "is_direct") val isDirect: Boolean,
        @ColumnInfo(name = "duration_hours") val durationHours: Long,
        @ColumnInfo(name = "duration_minutes") val durationMinutes: Long,
        @ColumnInfo(name = "pnr") val pnr: String,
        @ColumnInfo(name = "flight_number") val flightNumber: String,
        @ColumnInfo(name = "marketing_carrier") val marketingCarrier: String,
        @ColumnInfo(name = "last_name") val lastName: String,
        @PrimaryKey(autoGenerate = true) val id: Long = 0
)
