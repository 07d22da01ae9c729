/*
 * Supplies an interceptor list with no authorisation step, for requests whose URL path is logged.
 */
package app.network.interceptors

import app.http.interceptors.LocaleJsonInterceptor
import app.http.interceptors.SyvovioTimeoutInterceptor
import app.http.interceptors.RequestPathLogInterceptor
import app.http.interceptors.RequestRebuildInterceptor

class UrlLoggingInterceptorChain(
    localeInterceptor: LocaleJsonInterceptor,
    requestUrlPathLoggingInterceptor: RequestPathLogInterceptor
) : InterceptorChainProvider {

    /**
     * RequestRebuildInterceptor sits before the timeout object, and the path logging interceptor
     * comes last of the four.
     */
    override val interceptors = listOf(
        RequestRebuildInterceptor,
        SyvovioTimeoutInterceptor,
        localeInterceptor,
        requestUrlPathLoggingInterceptor
    )
}
