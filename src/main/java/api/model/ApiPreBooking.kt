package api.model

import com.google.gson.annotations.SerializedName

/**
 * One pre-ordered meal as a PNR update sends it: the meal chosen for one passenger on one segment.
 * A null code removes the passenger's pre-ordered meal from that segment.
 */
data class ApiPreBooking(
    @SerializedName("segment_number") val segmentNumber: Int,
    @SerializedName("passenger_number") val passengerNumber: Int,
    @SerializedName("provider_passenger_id") val providerPassengerId: String,
    @SerializedName("operating_carrier") val operatingCarrier: String,
    @SerializedName("code") val code: String?,
    @SerializedName("meal_eligible") val mealEligible: List<String>,
    @SerializedName("text") val text: String?,
    @SerializedName("category") val category: String?
)
