/*
 * Writes the encoded URL path of each request to the error logger, then forwards the request
 * unchanged.
 */
package app.http.interceptors

import app.di2.ErrorLogger
import okhttp3.Interceptor
import okhttp3.Response

class RequestPathLogInterceptor(private val errorLogger: ErrorLogger) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        errorLogger.log("Request URL path: ${request.url.encodedPath}")

        return chain.proceed(request)
    }
}
