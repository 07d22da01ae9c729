/*
 * Adds a fixed X-Secret header only to requests whose encoded path contains flights/avail or
 * flights/calendar. All other requests pass through as they are.
 */
package app.http.interceptors

import okhttp3.Interceptor
import okhttp3.Response

object SecretHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var modifiedRequest = chain.request()

        val encodedPath: String = modifiedRequest.url.encodedPath
        // This is a substring test, so a longer path such as one containing flights/availability
        // also matches.
        if (encodedPath.contains("flights/avail") || modifiedRequest.url.encodedPath
                .contains("flights/calendar")
        ) {
            modifiedRequest = modifiedRequest.newBuilder()
                .addHeader("X-Secret", "YW5kcm9pZA")
                .build()
        }

        return chain.proceed(modifiedRequest)
    }
}
