package app.auth

import http.HttpChain
import http.HttpConfig
import http.HttpRequest
import http.HttpResponse
import app.session.token.TokenRequester

class MmbAuthInterceptor(
    private val mmbTokenRefresher: TokenRequester
): HttpConfig {
    /**
     * Unlike the Ffp interceptor, the session is not cleared before refreshing.
     */
    override fun intercept(chain: HttpChain?, response: HttpResponse): HttpRequest {
        val requestBuilder = response.request().newBuilder()
        // A bearer header is set only when refreshIfNeeded returns true.
        return if (mmbTokenRefresher.refreshIfNeeded()) {
            requestBuilder.header("Authorization", "Bearer ${mmbTokenRefresher.getAccessToken()}")
        } else {
            requestBuilder
        }.build()
    }
}
