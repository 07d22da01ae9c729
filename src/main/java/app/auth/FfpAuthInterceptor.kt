package app.auth

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import app.session.token.TokenSessionManager

class FfpAuthInterceptor(
    private val ffpTokenRefresher: TokenSessionManager
): Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // The session is cleared before the refresh is tried, even if that refresh then fails.
        ffpTokenRefresher.clearSession()
        val requestBuilder = response.request.newBuilder()
        // If the refresh fails, null gives the request up instead of sending it again.
        return if (ffpTokenRefresher.refreshToken()) {
            requestBuilder.header("Authorization", "Bearer ${ffpTokenRefresher.token}").build()
        } else {
            null
        }
    }
}
