package app.travel.model

import com.google.gson.annotations.SerializedName

/**
 * Holds information about a frequent flyer program account holder's travel companions.
 *
 * @param title the title code associated with this companion.
 * @param firstName the companion's first name.
 * @param lastName the companion's last name.
 * @param dateOfBirth the date of birth of the companion.
 * @param memberId the administrative ID number this companion is registered with.
 * @param paxType the passenger type code.
 * @param gender the companion's gender.
 */
data class FfpAccountApiRelationship(
    @SerializedName("title") val title: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("date_of_birth") val dateOfBirth: String?,
    @SerializedName("member_id") val memberId: String,
    @SerializedName("pax_type") val paxType: String?,
    @SerializedName("gender") val gender: String?
)
