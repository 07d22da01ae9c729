/*
 * Gson request body for obtaining a token; SerializedName maps the camelCase fields to snake_case
 * keys, and login, email, password, pnr and lastName are nullable, so any of them may be null.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

data class TokenRequest(
    @SerializedName("account_name")
    private val accountName: String,

    @SerializedName("account_token")
    private val accountToken: String,

    private val type: String,

    @SerializedName("client_device")
    private val clientDevice: String,

    @SerializedName("login")
    private val login: String?,

    @SerializedName("email")
    private val email: String?,

    @SerializedName("password")
    private val password: String?,

    private val pnr: String?,

    @SerializedName("last_name")
    private val lastName: String?
)
