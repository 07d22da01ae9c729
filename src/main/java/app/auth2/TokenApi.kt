/*
 * Retrofit endpoint that POSTs an ApiRequest to token/get and suspends until the response arrives.
 */
package app.auth2

import app.auth.model.ApiRequest
import app.auth.model.GetTokenResponseRoot
import retrofit2.http.Body
import retrofit2.http.POST

interface TokenApi {

    @POST("token/get")
    suspend fun requestToken(@Body apiRequest: ApiRequest) : GetTokenResponseRoot
}
