package app.travel.model

import com.google.gson.annotations.SerializedName

/**
 * Holds the phone details of a frequent flyer program account holder.
 *
 * @param number the account holder's phone number.
 * @param type the phone number type.
 * @param internationalCallingCode the international calling code associated with [number].
 */
data class FfpAccountApiPhoneDetails(
    val number: String,
    val type: String,
    @SerializedName("international_code") val internationalCallingCode: String
)
