package app.travel.model

import com.google.gson.annotations.SerializedName

/**
 * The root object of the ffp account details response.
 *
 * @param response the [FfpAccountApiResponse] object nested inside the `response` node of the response.
 */
data class FfpAccountDetailsApiResponseRoot(
    @SerializedName("response") val response: FfpAccountApiResponse
)
