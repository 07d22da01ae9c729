package app.auth

import http.HttpChain
import http.HttpConfig
import http.HttpRequest
import http.HttpResponse
import app.session.token.TokenSessionManager

class FfpAuthInterceptor(
    private val ffpTokenRefresher: TokenSessionManager
): HttpConfig {
    override fun intercept(chain: HttpChain?, response: HttpResponse): HttpRequest {
        // The session is cleared before the refresh is tried, even if that refresh then fails.
        ffpTokenRefresher.clearSession()
        val requestBuilder = response.request().newBuilder()
        // If the refresh fails, the request is rebuilt without a new Authorization header.
        return if (ffpTokenRefresher.refreshToken()) {
            requestBuilder.header("Authorization", "Bearer ${ffpTokenRefresher.getToken()}")
        } else {
            requestBuilder
        }.build()
    }
}
