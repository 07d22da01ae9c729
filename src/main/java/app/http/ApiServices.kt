/*
 * Every builder passes a base URL, a null third argument, the service class and an interceptor
 * chain to RetrofitServiceFactory.createService. Only the MMB, repricer and loyalty builders add
 * an authenticator, and only homeApi uses cmsBaseUrl with no chain.
 */
package app.http

import android.content.Context
import app.auth.FfpAuthInterceptor
import app.auth.MmbAuthInterceptor
import app.auth2.TokenApi
import app.dalderio.SyvovioApi
import app.home2.HomeApi
import app.mmb.ExplicitAuthApi
import app.mmb.MmbApi
import app.network.interceptors.AlternateInterceptorChain
import app.network.interceptors.BasicInterceptorChain
import app.network.interceptors.FullInterceptorChain
import app.network.interceptors.UrlLoggingInterceptorChain
import quatavel.data.remote.DestinationsApi
import rbe.RbeApi

/**
 * Which client each API runs on:
 * - guest token (FullInterceptorChain): destinations;
 * - MMB token (BasicInterceptorChain) with the MMB 401 authenticator: MMB and repricer calls;
 * - FFP token (AlternateInterceptorChain) with the FFP 401 authenticator: loyalty calls;
 * - no token (UrlLoggingInterceptorChain): "token/get" itself, which the token interceptors call,
 *   and the itinerary call whose caller sets the Authorization header;
 * - the content service (home feed) takes no interceptors.
 * The payment gateway client is built by PaymentApiFactory.
 */
object ApiServices {

    /**
     * tokenApi must stay on the tokenless chain, because the token interceptors call it to obtain
     * a token; a token-adding chain here would make fetching a token require a token first.
     */
    fun tokenApi(context: Context, urls: AppUrls, chain: UrlLoggingInterceptorChain): TokenApi =
        RetrofitServiceFactory.createService(context, urls.apiBaseUrl, null, TokenApi::class, chain)

    fun destinationsApi(context: Context, urls: AppUrls, chain: FullInterceptorChain): DestinationsApi =
        RetrofitServiceFactory.createService(context, urls.apiBaseUrl, null, DestinationsApi::class, chain)

    /**
     * mmbApi and syvovioApi take the same chain and authenticator types, so both use the MMB token
     * and its 401 handling.
     */
    fun mmbApi(
        context: Context,
        urls: AppUrls,
        chain: BasicInterceptorChain,
        authenticator: MmbAuthInterceptor,
    ): MmbApi =
        RetrofitServiceFactory.createService(context, urls.apiBaseUrl, null, MmbApi::class, chain, authenticator)

    fun syvovioApi(
        context: Context,
        urls: AppUrls,
        chain: BasicInterceptorChain,
        authenticator: MmbAuthInterceptor,
    ): SyvovioApi =
        RetrofitServiceFactory.createService(context, urls.apiBaseUrl, null, SyvovioApi::class, chain, authenticator)

    /**
     * Same tokenless chain as tokenApi, so any Authorization header on these requests comes only
     * from the caller.
     */
    fun explicitAuthApi(context: Context, urls: AppUrls, chain: UrlLoggingInterceptorChain): ExplicitAuthApi =
        RetrofitServiceFactory.createService(context, urls.apiBaseUrl, null, ExplicitAuthApi::class, chain)

    /**
     * Loyalty calls take the FFP chain and authenticator rather than the MMB pair, so they carry
     * the loyalty token.
     */
    fun rbeApi(
        context: Context,
        urls: AppUrls,
        chain: AlternateInterceptorChain,
        authenticator: FfpAuthInterceptor,
    ): RbeApi =
        RetrofitServiceFactory.createService(context, urls.apiBaseUrl, null, RbeApi::class, chain, authenticator)

    /**
     * This is the only builder that reads cmsBaseUrl; because that URL also passes through
     * ServerOverride, an override moves the feed host along with the API host.
     */
    fun homeApi(context: Context, urls: AppUrls): HomeApi =
        RetrofitServiceFactory.createService(context, urls.cmsBaseUrl, null, HomeApi::class, null)
}
