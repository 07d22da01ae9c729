package app.auth.model

/**
 * The last five fields are nullable. type and pnr have no annotation and keep their property
 * names.
 */
data class TokenRequest(
    @I8.c_2("account_name")
    private val accountName: String,

    @I8.c_2("account_token")
    private val accountToken: String,

    private val type: String,

    @I8.c_2("client_device")
    private val clientDevice: String,

    @I8.c_2("login")
    private val login: String?,

    @I8.c_2("email")
    private val email: String?,

    @I8.c_2("password")
    private val password: String?,

    private val pnr: String?,

    @I8.c_2("last_name")
    private val lastName: String?
)
