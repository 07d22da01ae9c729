package app.airport

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One boarding pass; only the departure terminal and the gate may be missing.
 */
@Entity(tableName = "TicketEntity")
data class TicketEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "arrival_time") val arrivalTime: String,
    @ColumnInfo(name = "departure_time") val departureTime: String,
    @ColumnInfo(name = "boarding_time") val boardingTime: String,
    @ColumnInfo(name = "time_before_check_in") val timeBeforeCheckIn: String,
    @ColumnInfo(name = "origin_airport_iata_code") val originAirportIataCode: String,
    @ColumnInfo(name = "origin_airport_name") val originAirportName: String,
    @ColumnInfo(name = "destination_airport_iata_code") val destinationAirportIataCode: String,
    @ColumnInfo(name = "destination_airport_name") val destinationAirportName: String,
    val duration: Long,
    @ColumnInfo(name = "flight_number") val flightNumber: String,
    @ColumnInfo(name = "departure_terminal") val departureTerminal: String?,
    val gate: String?,
    @ColumnInfo(name = "marketing_carrier") val marketingCarrier: String,
    @ColumnInfo(name = "first_name") val firstName: String,
    @ColumnInfo(name = "last_name") val lastName: String,
    val seat: String,
    @ColumnInfo(name = "is_infant") val isInfant: Boolean,
    @ColumnInfo(name = "boarding_pass_data") val boardingPassData: String
)
