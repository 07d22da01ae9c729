package app.request

import Lc.C_2
import Lc.w_2
import app.config.ConfigRequest

internal class RequestFactory(private val version: String) {
    fun buildRequest(configRequest: ConfigRequest): C_2 {
        // Environment, parameters and options are appended in this order to the base URL, and only
        // then is the URL built.
        val url = w_2.j.c(configRequest.environment().baseUrl()).j().let {
            ContextExecutor.appendEnvironment(it, configRequest.environment(), version, configRequest.client().metadata().identifier())
        }.let {
            ContextExecutor.appendParameters(it, configRequest.parameters())
        }.let {
            ContextExecutor.appendOptions(it, configRequest.options())
        }.let {
            ContextExecutor.buildUrl(it)
        }
        return C_2.a_2()
            .d()
            .u(url)
            .b()
    }
}
