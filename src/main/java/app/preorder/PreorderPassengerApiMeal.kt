/*
 * Gson model for one meal booked for one passenger on one flight segment. It identifies both by
 * local numbers and by provider ids, and records the operating carrier; the meal code, service id,
 * text and category may each be absent.
 */
package app.preorder

import com.google.gson.annotations.SerializedName

data class PreorderPassengerApiMeal(
    @SerializedName("segment_number")
    val segmentNumber: Int,
    @SerializedName("passenger_number")
    val passengerNumber: Int,
    @SerializedName("provider_segment_id")
    val providerSegmentId: String,
    @SerializedName("provider_passenger_id")
    val providerPassengerId: String,
    @SerializedName("operating_carrier")
    val operatingCarrier: String,
    @SerializedName("code")
    val code: String?,
    @SerializedName("provider_service_id")
    val providerServiceId: String?,
    @SerializedName("text")
    val text: String?,
    val category: String?,
)
