/*
 * Writes and clears auth cookies in the WebView CookieManager, wrapping each callback-based
 * CookieManager call in suspendCoroutine so it suspends until its ValueCallback fires. setTokens
 * stores one token under two cookie names for a caller-given URL. clearAuthCookies expires four
 * named cookies on the booking start URL, clears session cookies and then flushes. Both methods
 * run their calls concurrently on the main thread and wait for all of them before returning.
 */
package app.auth.cookies

import android.webkit.CookieManager
import android.webkit.ValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sets cookies in WebViews:
 * ps-token, ps-refreshToken.
 */
class B2cCookieStore(
    private val cookieManager: CookieManager,
    private val b2cBookingStartUrl: String,
    private val domain: String?
) : WebViewDataStore {

    /**
     * Sets `ps-token`, `ps-refreshToken` cookies holding [token] for [url] with a [domain].
     */
    override suspend fun setTokens(url: String, token: String) {
        // A null domain skips both writes, so the call returns without setting anything.
        domain ?: return
        withContext(Dispatchers.Main) {
            // joinAll makes setTokens return only after both cookie callbacks have resumed.
            joinAll(
                launch {
                    setCookie(url, token, this@B2cCookieStore.domain, "ps-token")
                },
                launch {
                    setCookie(url, token, this@B2cCookieStore.domain, "ps-refreshToken")
                }
            )
        }
    }

    /**
     * Removes `token`, `signIn`, `ps-token`, `ps-refreshToken` cookies.
     */
    override suspend fun clearAuthCookies() {
        withContext(Dispatchers.Main) {
            joinAll(
                launch {
                    removeCookie("token")
                },
                launch {
                    removeCookie("signIn")
                },
                launch {
                    removeCookie("ps-token")
                },
                launch {
                    removeCookie("ps-refreshToken")
                },
                launch {
                    removeSessionCookies()
                }
            )
        }
        // Flush runs only after every removal above has called back, so the expired state is what
        // gets persisted.
        withContext(Dispatchers.IO) {
            cookieManager.flush()
        }
    }

    /**
     * An empty value with Max-Age=0 expires the cookie; it always targets b2cBookingStartUrl,
     * whichever URL setTokens used.
     */
    private suspend fun removeCookie(name: String) = suspendCoroutine<Unit> { cont ->
        cookieManager.setCookie(
            b2cBookingStartUrl,
            "$name=; Max-Age=0",
            RemoveCookieCallback(cont)
        )
    }

    /**
     * Removes only session cookies.
     */
    private suspend fun removeSessionCookies() = suspendCoroutine<Unit> { cont ->
        cookieManager.removeSessionCookies(RemoveSessionCookiesCallback(cont))
    }

    /**
     * For the name ps-token and the value abc, the cookie string becomes "ps-token=abc;
     * Domain=<domain>; Secure; HttpOnly; SameSite=Strict".
     */
    private suspend fun setCookie(url: String, value: String, domain: String, name: String) =
        suspendCoroutine<Unit> { cont ->
            cookieManager.setCookie(
                url,
                "$name=$value; Domain=$domain; Secure; HttpOnly; SameSite=Strict",
                SetCookieCallback(cont)
            )
        }

    private class SetCookieCallback(private val cont: Continuation<Unit>) : ValueCallback<Boolean> {
        /**
         * Resumes with Unit whatever Boolean arrives, so the caller continues whether or not the
         * set succeeded.
         */
        override fun onReceiveValue(p0: Boolean?) {
            cont.resume(Unit)
        }
    }

    private class RemoveSessionCookiesCallback(private val cont: Continuation<Unit>) : ValueCallback<Boolean> {
        override fun onReceiveValue(p0: Boolean?) {
            cont.resume(Unit)
        }
    }

    private class RemoveCookieCallback(private val cont: Continuation<Unit>) : ValueCallback<Boolean> {
        override fun onReceiveValue(p0: Boolean?) {
            cont.resume(Unit)
        }
    }
}
