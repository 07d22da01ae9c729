/*
 * Supplies interceptors as a list; an empty list leaves the client with no interceptors added.
 */
package app.network.interceptors

import okhttp3.Interceptor

/**
 * An ordered set of OkHttp interceptors for one kind of client. RetrofitServiceFactory adds them to
 * the client in list order, so the first one sees the request first.
 */
interface InterceptorChainProvider {
    val interceptors: List<Interceptor>
}
