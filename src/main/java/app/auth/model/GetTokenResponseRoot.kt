package app.auth.model

/**
 * Only logId carries an explicit key name; response keeps its property name.
 */
data class GetTokenResponseRoot(
    @I8.c_2("log_id")
    val logId: String,
    val response: TokenResponse
)
