package app.travel.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * Holds the miles or points expiry details a ffp account holder has.
 *
 * @param pointType the kind of points this entry refers to.
 * @param pointAmount how many points the account holder has stored in the ffp that are to expire on [expiryDate].
 * @param expiryDate the date on which [pointAmount] points from the ffp account holder balance will expire.
 */
data class FfpAccountApiExpiryDetails(
    @SerializedName("point_type") val pointType: DistanceUnit?,
    @SerializedName("point_amount") val pointAmount: Long,
    @SerializedName("expiry_date") val expiryDate: LocalDate
)
