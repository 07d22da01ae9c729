/*
 * Gson data model for one flight segment of an itinerary. Each property binds to a JSON key, and
 * @SerializedName maps snake_case keys such as arrival_time onto camelCase properties and the key
 * eqp onto equipment.
 */
package app.itinerary2

import com.google.gson.annotations.SerializedName

/**
 * Only departureTerminal is nullable. Times are kept as strings as received, while distance,
 * durationTime, id and providerId are plain integers.
 */
data class NewItinerarySegment(
    @SerializedName("arrival_time") val arrivalTime: String,
    @SerializedName("booking_class_code") val bookingClassCode: String,
    @SerializedName("departure_terminal") val departureTerminal: String?,
    @SerializedName("departure_time") val departureTime: String,
    val destination: String,
    val distance: Int,
    @SerializedName("duration_time") val durationTime: Int,
    @SerializedName("eqp") val equipment: String,
    @SerializedName("fare_family_code") val fareFamilyCode: String,
    @SerializedName("flight_number") val flightNumber: String,
    val id: Int,
    @SerializedName("marketing_carrier") val marketingCarrier: String,
    @SerializedName("operating_carrier") val operatingCarrier: String,
    val origin: String,
    @SerializedName("provider_id") val providerId: Int
)
