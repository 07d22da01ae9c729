/*
 * Declares suspending calls that store a token for a URL and that remove the auth cookies.
 */
package app.auth.cookies

/**
 * Auth data that the booking web views read, such as the session cookies set by [B2cCookieStore].
 */
interface WebViewDataStore {

    suspend fun setTokens(url: String, token: String)

    suspend fun clearAuthCookies()
}
