package app.booking.model

import com.google.gson.annotations.SerializedName

/**
 * A passenger's name as the booking record lists it.
 */
data class PersonName(
    @SerializedName("given_name") val givenName: String?,
    val surname: String?,
)
