package app.travel.model

import app.auth.model.TokenResponse
import com.google.gson.annotations.SerializedName

/**
 * The root object of the single sign-on token response.
 *
 * @param response the [TokenResponse] object nested inside the `response` node of the response.
 */
data class SsoTokenApiResponseRoot(
    @SerializedName("response") val response: TokenResponse
)
