package app.travel.model

import com.google.gson.annotations.SerializedName

/**
 * A level object of the response tree, so that the [FfpAccountApiFfpAccount] is accessible in one go
 *
 * @param ffpAccount the [FfpAccountApiFfpAccount] nested inside the `profile_data` node of the response.
 */
data class FfpAccountApiResponse(
    @SerializedName("profile_data") val ffpAccount: FfpAccountApiFfpAccount
)
