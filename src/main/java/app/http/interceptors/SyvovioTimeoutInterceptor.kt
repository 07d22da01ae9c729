package app.http.interceptors

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

object SyvovioTimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return applyTimeout(chain)
    }

    private fun applyTimeout(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val pathSegments =
            request.url.pathSegments.takeLast(2)
        val path = pathSegments.joinToString(separator = "/")
        // Only paths ending in the segments syvovio/avail get 90 seconds. A trailing slash makes
        // the last segment empty, which gives 60.
        val timeoutSeconds = if (path == "syvovio/avail") 90 else 60

        return chain
            .withReadTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .proceed(request)
    }
}
