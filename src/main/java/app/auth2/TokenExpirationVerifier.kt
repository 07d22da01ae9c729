package app.auth2

/**
 * Tells whether a stored token can still be used.
 */
fun interface TokenExpirationVerifier {

    /**
     * True while the token has not expired (and will not expire in the next moments).
     */
    fun isTokenValid(token: String): Boolean
}
