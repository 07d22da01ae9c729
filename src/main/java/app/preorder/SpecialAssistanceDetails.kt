/*
 * Gson model of one passenger's assistance needs, keyed by passenger number and provider id;
 * special_meal maps into welsaTroCode, and every need field is nullable.
 */
package app.preorder

import com.google.gson.annotations.SerializedName

data class SpecialAssistanceDetails(
    @SerializedName("passenger_number")
    val passengerNumber: Int,
    @SerializedName("provider_passenger_id")
    val providerPassengerId: String,
    @SerializedName("special_meal")
    val welsaTroCode: String?,
    @SerializedName("visually_impaired")
    val isVisuallyImpaired: Boolean?,
    @SerializedName("hearing_impaired")
    val isHearingImpaired: Boolean?,
    @SerializedName("wheel_chair")
    val wheelchairCode: String?,
)
