/*
 * Supplies three interceptors in order: the shared timeout object, the MmbTokenInterceptor and the
 * locale interceptor; unlike the alternate and full chains, no secret header is added.
 */
package app.network.interceptors

import app.http.interceptors.LocaleJsonInterceptor
import app.http.interceptors.MmbTokenInterceptor
import app.http.interceptors.SyvovioTimeoutInterceptor

class BasicInterceptorChain(
    authorisationInterceptor: MmbTokenInterceptor,
    localeInterceptor: LocaleJsonInterceptor
) : InterceptorChainProvider {

    override val interceptors = listOf(
        SyvovioTimeoutInterceptor,
        authorisationInterceptor,
        localeInterceptor
    )
}
