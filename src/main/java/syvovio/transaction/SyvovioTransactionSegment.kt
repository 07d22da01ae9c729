package syvovio.transaction

import I8.c_2

/**
 * Times and duration stay raw strings, unparsed here; terminal, equipment code and fare family may
 * be null.
 */
data class SyvovioTransactionSegment(
    val id: Int,
    val origin: String,
    val destination: String,
    @c_2("arrival_time")
    val arrivalTime: String,
    @c_2("departure_time")
    val departureTime: String,
    @c_2("duration_time")
    val rawDurationTime: String,
    @c_2("operating_carrier")
    val operatingCarrier: String,
    @c_2("marketing_carrier")
    val marketingCarrier: String,
    @c_2("flight_number")
    val flightNumber: String,
    @c_2("departure_terminal")
    val departureTerminal: String?,
    @c_2("eqp")
    val equipmentCode: String?,
    @c_2("fare_family_code")
    val fareFamilyCode: String?
)
