/*
 * Passes each request's builder through withJsonContentType and adds a bearer Authorization header
 * only when the token manager's refreshToken call returns true.
 */
package app.http.interceptors

import app.http.withJsonContentType
import app.session.token.TokenSessionManager
import okhttp3.Interceptor
import okhttp3.Response

class FfpTokenInterceptor(private val ffpTokenRefresher: TokenSessionManager) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequestBuilder =
            withJsonContentType(chain.request().newBuilder())

        val authToken: String?
        if (ffpTokenRefresher.refreshToken()) {
            authToken = ffpTokenRefresher.token
            newRequestBuilder.header("Authorization", "Bearer $authToken")
        }

        return chain.proceed(newRequestBuilder.build())
    }
}
