package app.auth

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import app.session.token.TokenRequester

class MmbAuthInterceptor(
    private val mmbTokenRefresher: TokenRequester
): Authenticator {
    /**
     * Unlike the Ffp interceptor, the session is not cleared before refreshing.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        val requestBuilder = response.request.newBuilder()
        // If refreshIfNeeded returns false, null gives the request up instead of sending it again.
        return if (mmbTokenRefresher.refreshIfNeeded()) {
            requestBuilder.header("Authorization", "Bearer ${mmbTokenRefresher.getAccessToken()}")
        } else {
            null
        }?.build()
    }
}
