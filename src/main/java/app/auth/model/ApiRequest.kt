package app.auth.model

import com.google.gson.annotations.SerializedName

/**
 * Body of "token/get": the token request nested under `request`, as in the other API requests.
 */
data class ApiRequest(
    @SerializedName("request")
    private val tokenInfo: TokenRequest
)
