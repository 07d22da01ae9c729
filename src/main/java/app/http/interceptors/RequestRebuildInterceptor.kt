/*
 * Passes every request's builder through withJsonContentType and forwards the rebuilt request,
 * making no other changes here.
 */
package app.http.interceptors

import app.http.withJsonContentType
import okhttp3.Interceptor
import okhttp3.Response

object RequestRebuildInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest =
            withJsonContentType(chain.request().newBuilder()).build()

        return chain.proceed(newRequest)
    }
}
