/*
 * Gson model pairing a log id with its TokenResponse payload.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

data class GetTokenResponseRoot(
    @SerializedName("log_id")
    val logId: String,
    val response: TokenResponse
)
