/*
 * Holds one booked flight as read from or written to JSON by Gson, with each @SerializedName tying
 * a snake_case key to its property.
 */
package flights

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields without calling this constructor, so a key missing from the JSON can leave a
 * non-null String property holding null. Nothing here checks that isDirect agrees with stopCount,
 * or that durationMinutes stays under 60. Equality covers all sixteen properties.
 */
data class BookedFlight(
    @SerializedName("departure_time_stamp")
    val departureTimeStamp: Long,

    @SerializedName("departure_time_zone")
    val departureTimeZone: String,

    @SerializedName("departure_time")
    val departureTime: String,

    @SerializedName("arrival_time")
    val arrivalTime: String,

    @SerializedName("departure_date")
    val departureDate: String,

    @SerializedName("arrival_day_offset")
    val arrivalDayOffset: Long,

    @SerializedName("origin_airport_iata_code")
    val originAirportIataCode: String,

    @SerializedName("destination_airport_iata_code")
    val destinationAirportIataCode: String,

    @SerializedName("stop_count")
    val stopCount: Int,

    @SerializedName("is_direct")
    val isDirect: Boolean,

    @SerializedName("duration_hours")
    val durationHours: Long,

    @SerializedName("duration_minutes")
    val durationMinutes: Long,

    @SerializedName("pnr")
    val pnr: String,

    @SerializedName("flight_number")
    val flightNumber: String,

    @SerializedName("marketing_carrier")
    val marketingCarrier: String,

    @SerializedName("last_name")
    val lastName: String
)
