/*
 * Asks the token requester to refresh if needed, then attaches the stored mmb token as a bearer
 * header after withJsonContentType. An IllegalStateException stops the normal path, and a locally
 * built 401 is returned instead of a network response.
 */
package app.http.interceptors

import app.auth.cookies.AppPreferences
import app.http.withJsonContentType
import app.logging.AppLogger
import app.session.token.TokenRequester
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MmbTokenInterceptor(
    private val mmbTokenRefresher: TokenRequester,
    private val persistentStorage: AppPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        mmbTokenRefresher.refreshIfNeeded()

        val authToken: String

        return try {
            authToken = persistentStorage.mmbAuthToken
            val modifiedRequest =
                withJsonContentType(chain.request().newBuilder().header("Authorization", "Bearer $authToken"))
                    .build()
            // The try also wraps proceed, so an IllegalStateException thrown further down the
            // chain also turns into this 401.
            chain.proceed(modifiedRequest)
        } catch (e: IllegalStateException) {
            // Without a stored token the request is answered locally with 401.
            AppLogger.logError(e)
            // The synthetic response carries the original request, an empty body and the HTTP/2
            // protocol, whatever connection was planned.
            Response.Builder()
                .code(HttpURLConnection.HTTP_UNAUTHORIZED)
                .protocol(Protocol.HTTP_2)
                .body("".toResponseBody())
                .message("No token key")
                .request(chain.request())
                .build()
        }
    }
}
