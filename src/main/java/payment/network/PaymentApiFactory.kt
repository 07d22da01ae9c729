/*
 * Builds a PaymentApi client whose base URL is cut from a full URL, and hands the context,
 * converter factory and interceptor chain to the shared service factory.
 */
package payment.network

import android.content.Context
import app.http.RetrofitServiceFactory
import app.network.interceptors.UrlLoggingInterceptorChain
import app.serialization.GsonStringConverterFactory

class PaymentApiFactory(
    private val interceptorProvider: UrlLoggingInterceptorChain,
    private val context: Context,
    private val gsonStringConverterFactory: GsonStringConverterFactory
) {

    fun createPaymentApi(url: String): PaymentApi {
        // Base URL is everything up to and including the last '/', or empty when there is none
        var baseUrl = ""
        // Scans from the end so the last slash wins: for a/b/c the base URL is a/b/, which keeps
        // the trailing slash Retrofit expects.
        for (i in url.lastIndex downTo 0) {
            val c = url[i]
            if (c == '/') {
                baseUrl = url.substring(0, i + 1)
                break
            }
        }
        return RetrofitServiceFactory
            .createService(
                context,
                baseUrl,
                gsonStringConverterFactory,
                PaymentApi::class,
                interceptorProvider
            )
    }
}
