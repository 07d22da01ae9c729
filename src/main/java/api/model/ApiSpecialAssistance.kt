/*
 * Gson-mapped record of one passenger's special assistance flags, keyed by passenger number; the
 * three assistance fields are nullable strings, not booleans.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ApiSpecialAssistance(
    @SerializedName("hearing_impaired") val hearingImpaired: String?,
    @SerializedName("passenger_number") val passengerNumber: Int,
    @SerializedName("provider_passenger_id") val providerPassengerId: String?,
    @SerializedName("visually_impaired") val visuallyImpaired: String?,
    @SerializedName("wheel_chair") val wheelchair: String?
)
