/*
 * Gson model for one flight segment in a seat selection request, holding flight identifiers as
 * strings and the passengers with seats on it. @SerializedName fixes the snake_case JSON keys, so
 * renaming properties leaves the JSON unchanged.
 */
package seatmap2

import com.google.gson.annotations.SerializedName

data class SeatMapSelectApiSegment(
    @SerializedName("segment_number") val segmentNumber: Int,
    @SerializedName("operating_carrier") val operatingCarrier: String,
    @SerializedName("marketing_carrier") val marketingCarrier: String,
    @SerializedName("flight_number") val flightNumber: String,
    @SerializedName("origin") val origin: String,
    @SerializedName("destination") val destination: String,
    @SerializedName("departure_date") val departureDate: String,
    @SerializedName("passengers") val passengers: List<SeatMapSelectApiPassenger>
)
