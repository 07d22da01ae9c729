package app.auth.model

import com.google.gson.annotations.SerializedName

/**
 * The `response` node of a token reply ("token/get", "ffp/external_sso").
 */
data class TokenResponse(
    @SerializedName("token")
    val token: String
)
