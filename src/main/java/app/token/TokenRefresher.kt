/*
 * Supplies an SSO token for web content, working on the given IO context, and only when a
 * frequent-flyer auth token is stored. It reuses the stored SSO token while it is valid. Otherwise
 * it fetches a new one with the stored login and password and saves it. Either way, the token is
 * registered with the web view store under the caller's key.
 */
package app.token

import app.auth.cookies.AppPreferences
import app.auth.cookies.WebViewDataStore
import app.auth2.TokenExpirationVerifier
import app.travel.model.SsoTokenApiRequest
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import rbe.RbeRepository

class TokenRefresher(
    private val persistentStorage: app.auth.cookies.AppPreferences,
    private val rbeApiService: RbeRepository,
    private val tokenExpirationVerifier: TokenExpirationVerifier,
    private val webViewDataStore: app.auth.cookies.WebViewDataStore,
    private val ioCoroutineContext: CoroutineContext,
) {
    suspend fun ensureFreshToken(storageKey: String): String? {
        return withContext(ioCoroutineContext) {
            // Returns null without touching the web view store when no auth token is stored.
            if (!persistentStorage.hasFfpAuthToken()) return@withContext null

            // Обновляем SSO токен при необходимости
            val ssoToken =
                if (persistentStorage.hasFfpSsoToken()) {
                    persistentStorage.ssoToken
                } else {
                    null
                }

            // A stored token that fails the validity check falls through to a fresh request, just
            // like a missing one.
            if (ssoToken != null && tokenExpirationVerifier.isTokenValid(ssoToken)) {
                webViewDataStore.setTokens(storageKey, ssoToken)
                ssoToken
            } else {
                // If this request throws, the stored token and the web view store stay unchanged
                // and the exception reaches the caller.
                val response =
                    rbeApiService.getExternalSso(
                        SsoTokenApiRequest(
                            login = persistentStorage.ffpLogin,
                            password = persistentStorage.ffpPassword,
                        ),
                    )
                val newToken = response.token
                // The new token is saved before returning so the next call can reuse it while it
                // stays valid.
                persistentStorage.ssoToken = newToken
                webViewDataStore.setTokens(storageKey, newToken)
                newToken
            }
        }
    }
}
