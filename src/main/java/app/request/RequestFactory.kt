/*
 * Builds a GET request from a config request by appending environment data, parameters and options
 * to the base URL in turn through ContextExecutor.
 */
package app.request

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import app.config.ConfigRequest

internal class RequestFactory(private val version: String) {
    fun buildRequest(configRequest: ConfigRequest): Request {
        // toHttpUrl throws IllegalArgumentException if the base URL is not a valid http or https
        // URL.
        val url = configRequest.environment().baseUrl().toHttpUrl().newBuilder().let {
            ContextExecutor.appendEnvironment(it, configRequest.environment(), version, configRequest.client().metadata().identifier())
        }.let {
            ContextExecutor.appendParameters(it, configRequest.parameters())
        }.let {
            ContextExecutor.appendOptions(it, configRequest.options())
        }.let {
            ContextExecutor.buildUrl(it)
        }
        return Request.Builder()
            .get()
            .url(url)
            .build()
    }
}
