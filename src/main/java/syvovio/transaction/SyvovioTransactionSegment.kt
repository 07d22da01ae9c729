/*
 * Gson-mapped flight segment. Snake_case JSON names map through SerializedName, and unannotated
 * fields use their Kotlin names.
 */
package syvovio.transaction

import com.google.gson.annotations.SerializedName

/**
 * Times and duration stay as unparsed strings. Terminal, equipment code and fare family code may
 * be null when they are missing from the response.
 */
data class SyvovioTransactionSegment(
    val id: Int,
    val origin: String,
    val destination: String,
    @SerializedName("arrival_time")
    val arrivalTime: String,
    @SerializedName("departure_time")
    val departureTime: String,
    @SerializedName("duration_time")
    val rawDurationTime: String,
    @SerializedName("operating_carrier")
    val operatingCarrier: String,
    @SerializedName("marketing_carrier")
    val marketingCarrier: String,
    @SerializedName("flight_number")
    val flightNumber: String,
    @SerializedName("departure_terminal")
    val departureTerminal: String?,
    @SerializedName("eqp")
    val equipmentCode: String?,
    @SerializedName("fare_family_code")
    val fareFamilyCode: String?
)
