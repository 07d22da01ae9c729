/*
 * Flight segment details read from JSON, with snake_case keys mapped to camelCase properties. The
 * departure date stays a raw string, and only layout_type is nullable.
 */
package app.seatmap

import com.google.gson.annotations.SerializedName

data class SeatMapShowApiSegment(
    val number: Int,
    @SerializedName("origin") val origin: String,
    @SerializedName("destination") val destination: String,
    @SerializedName("flight_number") val flightNumber: String,
    @SerializedName("operating_carrier") val operatingCarrier: String,
    @SerializedName("marketing_carrier") val marketingCarrier: String,
    @SerializedName("cabin_class_name") val cabinClassName: String,
    @SerializedName("departure_date") val departureDate: String,
    @SerializedName("layout_type") val layoutType: String?
)
