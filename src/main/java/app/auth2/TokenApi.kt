package app.auth2

import app.auth.model.ApiRequest
import app.auth.model.TokenResponseRoot
import xj.Body
import xj.HttpEndpoint

interface TokenApi {

    /**
     * Sends the request as the body to the "token/get" endpoint.
     */
    @HttpEndpoint("token/get")
    suspend fun requestToken(@Body apiRequest: ApiRequest) : TokenResponseRoot
}
