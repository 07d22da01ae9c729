/*
 * Thin suspend wrapper that passes a request straight to TokenApi and returns its response.
 */
package app.auth2

import app.auth.model.ApiRequest

class TokenRepository(private val tokenApi: TokenApi) {

    suspend fun fetchToken(apiRequest: ApiRequest) = tokenApi.requestToken(apiRequest)
}
