package app.network.interceptors

import app.http.interceptors.GuestTokenInterceptor
import app.http.interceptors.LocaleJsonInterceptor
import app.http.interceptors.SyvovioTimeoutInterceptor
import app.http.interceptors.SecretHeaderInterceptor
import okhttp3.Interceptor

class FullInterceptorChain(
    authorisationInterceptor: GuestTokenInterceptor,
    localeInterceptor: LocaleJsonInterceptor
) : InterceptorChainProvider {

    /**
     * The list keeps its given order: the shared SyvovioTimeoutInterceptor instance comes first
     * and SecretHeaderInterceptor comes last.
     */
    override val interceptors: List<Interceptor> = listOf(
        SyvovioTimeoutInterceptor,
        authorisationInterceptor,
        localeInterceptor,
        SecretHeaderInterceptor
    )
}
