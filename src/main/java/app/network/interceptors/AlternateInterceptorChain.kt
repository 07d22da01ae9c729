/*
 * Supplies an ordered interceptor list for clients authorised by an FfpTokenInterceptor; the list
 * keeps its given order, with the shared timeout object first and SecretHeaderInterceptor last.
 */
package app.network.interceptors

import app.http.interceptors.FfpTokenInterceptor
import app.http.interceptors.LocaleJsonInterceptor
import app.http.interceptors.SyvovioTimeoutInterceptor
import app.http.interceptors.SecretHeaderInterceptor

class AlternateInterceptorChain(
    authorisationInterceptor: FfpTokenInterceptor,
    localeInterceptor: LocaleJsonInterceptor
) : InterceptorChainProvider {

    override val interceptors = listOf(
        SyvovioTimeoutInterceptor,
        authorisationInterceptor,
        localeInterceptor,
        SecretHeaderInterceptor
    )
}
