/*
 * Gson-mapped record tying a code to one passenger and, optionally, a segment and service;
 * passenger number is required, while segment number and every string may be null.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ApiUpdateWelsaTro(
    val code: String?,
    @SerializedName("operating_carrier") val operatingCarrier: String?,
    @SerializedName("passenger_number") val passengerNumber: Int,
    @SerializedName("provider_passenger_id") val providerPassengerId: String?,
    @SerializedName("provider_segment_id") val providerSegmentId: String?,
    @SerializedName("provider_service_id") val providerServiceId: String?,
    @SerializedName("segment_number") val segmentNumber: Int?
)
