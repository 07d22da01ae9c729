package app.travel.model

import com.google.gson.annotations.SerializedName

/**
 * Holds the details of a frequent flyer program account.
 *
 * @param tier the membership level of the program this ffp account is registered with.
 * @param memberId the administrative ID number this account is registered with.
 * @param title the title code associated with this account.
 * @param firstName the holder's first name.
 * @param lastName the holder's last name.
 * @param dateOfBirth the date of birth of the account holder.
 * @param gender the holder's gender.
 * @param milesBalance the account holder's miles balance.
 * @param pointsBalance the account holder's points balance.
 * @param relationships the account holder's travel companions.
 * @param phoneDetails a [FfpAccountApiPhoneDetails] object bearing the number, type, and country code of the account holder's phone number.
 * @param email the account holder's email address.
 * @param expiryDetails a list of [FfpAccountApiExpiryDetails] regarding the miles or points that the account holder may have and their
 *      respective expiration dates.
 */
data class FfpAccountApiFfpAccount(
    @SerializedName("tier") val tier: String?,
    @SerializedName("member_id") val memberId: String,
    @SerializedName("title") val title: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("date_of_birth") val dateOfBirth: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("miles_balance") val milesBalance: Long,
    @SerializedName("points_balance") val pointsBalance: Long,
    @SerializedName("relationships") val relationships: List<FfpAccountApiRelationship>,
    @SerializedName("phone") val phoneDetails: FfpAccountApiPhoneDetails,
    val email: String?,
    @SerializedName("expiry_details") val expiryDetails: List<FfpAccountApiExpiryDetails>
)
