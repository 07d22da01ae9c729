package reprice

import com.google.gson.annotations.SerializedName

/**
 * One segment to reprice; the date is sent as an ISO yyyy-MM-dd string.
 */
data class RepriceItem(
    @SerializedName("item_id")
    private val itemId: Int,

    @SerializedName("cabin_class")
    private val cabinClass: String,

    @SerializedName("origin_airport_iata_code")
    private val originAirportIataCode: String,

    @SerializedName("destination_airport_iata_code")
    private val destinationAirportIataCode: String,

    @SerializedName("flight_departure_date")
    private val flightDepartureDate: String,
)
