/*
 * Calls the guest refresher's expiry check, then sends each request through withJsonContentType
 * with a bearer header built from the token held in AppPreferences.
 */
package app.http.interceptors

import app.auth.cookies.AppPreferences
import app.http.withJsonContentType
import app.session.token.TokenRefresher
import okhttp3.Interceptor
import okhttp3.Response

class GuestTokenInterceptor(
    private val guestTokenRefresher: TokenRefresher,
    private val persistentStorage: AppPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // This runs before the stored token is read, so any refresh that writes to storage is
        // already visible to this request.
        guestTokenRefresher.refreshTokenIfExpired()

        val authToken = persistentStorage.authToken

        val modifiedRequest =
            withJsonContentType(chain.request().newBuilder().header("Authorization", "Bearer $authToken"))
                .build()

        return chain.proceed(modifiedRequest)
    }
}
