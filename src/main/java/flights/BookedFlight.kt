package flights

import I8.c_2

/**
 * Plain value holder. Related fields such as isDirect and stopCount, or durationHours and
 * durationMinutes, are stored separately and are never checked against each other here.
 */
data class BookedFlight(
    @c_2("departure_time_stamp")
    val departureTimeStamp: Long,

    @c_2("departure_time_zone")
    val departureTimeZone: String,

    @c_2("departure_time")
    val departureTime: String,

    @c_2("arrival_time")
    val arrivalTime: String,

    @c_2("departure_date")
    val departureDate: String,

    @c_2("arrival_day_offset")
    val arrivalDayOffset: Long,

    @c_2("origin_airport_iata_code")
    val originAirportIataCode: String,

    @c_2("destination_airport_iata_code")
    val destinationAirportIataCode: String,

    @c_2("stop_count")
    val stopCount: Int,

    @c_2("is_direct")
    val isDirect: Boolean,

    @c_2("duration_hours")
    val durationHours: Long,

    @c_2("duration_minutes")
    val durationMinutes: Long,

    @c_2("pnr")
    val pnr: String,

    @c_2("flight_number")
    val flightNumber: String,

    @c_2("marketing_carrier")
    val marketingCarrier: String,

    @c_2("last_name")
    val lastName: String
)
