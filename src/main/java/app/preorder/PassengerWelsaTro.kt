/*
 * One entry of a passenger's specialMeals list: a meal code tied to segment and passenger numbers
 * plus provider ids, where the three Int fields are non-null and the strings nullable.
 */
package app.preorder

import com.google.gson.annotations.SerializedName

data class PassengerWelsaTro(
    @SerializedName("segment_number") val segmentNumber: Int,
    @SerializedName("provider_segment_id") val providerSegmentId: Int,
    @SerializedName("passenger_number") val passengerNumber: Int,
    @SerializedName("code") val mealCode: String?,
    @SerializedName("provider_service_id") val providerServiceId: String?,
    @SerializedName("provider_passenger_id") val providerPassengerId: String?,
    @SerializedName("operating_carrier") val operatingCarrier: String?
)
