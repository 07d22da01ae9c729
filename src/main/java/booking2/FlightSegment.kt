/*
 * Gson-mapped data for one flight leg: origin, destination, departure and arrival times, carriers,
 * flight number and provider, with optional duration, equipment, fare family, terminal and meal
 * lists. Times and duration stay as the raw JSON strings, with no parsing here. The preorder_meals
 * list is exposed under the name melnoVia.
 */
package booking2

import com.google.gson.annotations.SerializedName

data class FlightSegment(
    val id: Int,

    @SerializedName("arrival_time")
    val arrivalTime: String,

    @SerializedName("departure_time")
    val departureTime: String,

    val destination: String,

    @SerializedName("duration_time")
    val duration: String?,

    @SerializedName("eqp")
    val equipmentCode: String?,

    @SerializedName("fare_family_code")
    val fareFamilyCode: String?,

    @SerializedName("flight_number")
    val flightNumber: String,

    @SerializedName("departure_terminal")
    val departureTerminal: String?,

    @SerializedName("marketing_carrier")
    val marketingCarrier: String,

    @SerializedName("operating_carrier")
    val operatingCarrier: String,

    val origin: String,

    @SerializedName("provider_id")
    val providerId: String,

    @SerializedName("preorder_meals")
    val melnoVia: List<PreorderSegmentApiMeal>?,

    @SerializedName("standard_meals")
    val standardMeals: List<StandardSegmentApiMeal>?
)
