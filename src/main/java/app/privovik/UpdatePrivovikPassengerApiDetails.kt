/*
 * Pairs a passenger's name number and number with optional frequent-flyer details for Gson.
 */
package app.privovik

import com.google.gson.annotations.SerializedName

data class UpdatePrivovikPassengerApiDetails(
    @SerializedName("frequent_flyer_details")
    val privovikDetails: UpdatePrivovikApiDetails?,
    @SerializedName("name_number")
    val id: String,
    val number: String
)
