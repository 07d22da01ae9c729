/*
 * Wraps an app's WebViewClient so page loads can be observed alongside its own handling. Every
 * callback is forwarded to delegate, and onPageFinished also passes the WebView and URL to
 * trackingHandler after the delegate has run. When delegate is null, the callbacks that return
 * nothing do nothing, except onReceivedSslError, and the callbacks that return a value fall back
 * to the base WebViewClient. setDelegate can swap the wrapped client at any time, and all later
 * callbacks go to the new one.
 */
package app.capture

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * delegate is a var so setDelegate can replace it. Only the constructor can leave it null, since
 * setDelegate takes a non-null client.
 */
class TrackingWebViewClient(
    private var delegate: WebViewClient?,
    private val trackingHandler: (WebView, String) -> Unit,
) : WebViewClient() {
    /**
     * Triggered after a page has finished loading.
     * Forwards to the delegate, then hands the page to the tracking handler.
     */
    override fun onPageFinished(
        view: WebView,
        url: String,
    ) {
        // The delegate runs first, so the tracking handler sees the page after the app's own
        // onPageFinished work has finished.
        delegate?.onPageFinished(view, url)

        this.trackingHandler(view, url)
    }

    /**
     * Replaces the wrapped client for all later callbacks, including the forwarding in
     * onPageFinished.
     */
    fun setDelegate(webViewClient: WebViewClient) {
        this.delegate = webViewClient
    }

    /**
     * Standard WebViewClient overrides.
     * We call the `delegate?.` versions so that
     * the original app's client logic keeps working.
     */

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        // Both onReceivedError overloads only forward, and neither one reaches the tracking
        // handler.
        delegate?.onReceivedError(
            view,
            errorCode,
            description,
            failingUrl,
        )
    }

    /**
     * With no delegate the result is null, which lets the WebView load the resource itself.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? = delegate?.shouldInterceptRequest(view, request)

    /**
     * Handle URL Loading.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // Delegate the return value if a delegate is set
        return delegate?.shouldOverrideUrlLoading(view, request) ?: super.shouldOverrideUrlLoading(view, request)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: android.webkit.WebResourceError?,
    ) {
        delegate?.onReceivedError(view, request, error)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        url: String?,
    ): android.webkit.WebResourceResponse? = delegate?.shouldInterceptRequest(view, url)

    /**
     * A delegate's answer is returned as is, and only a missing delegate falls back to the base
     * implementation.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?,
    ): Boolean = delegate?.shouldOverrideUrlLoading(view, url) ?: super.shouldOverrideUrlLoading(view, url)

    override fun doUpdateVisitedHistory(
        view: WebView?,
        url: String?,
        isReload: Boolean,
    ) {
        // Callbacks that return nothing are dropped silently when no delegate is set.
        delegate?.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onFormResubmission(
        view: WebView?,
        dontResend: android.os.Message?,
        resend: android.os.Message?,
    ) {
        delegate?.onFormResubmission(view, dontResend, resend)
    }

    override fun onLoadResource(
        view: WebView?,
        url: String?,
    ) {
        delegate?.onLoadResource(view, url)
    }

    override fun onPageCommitVisible(
        view: WebView?,
        url: String?,
    ) {
        delegate?.onPageCommitVisible(view, url)
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: android.graphics.Bitmap?,
    ) {
        delegate?.onPageStarted(view, url, favicon)
    }

    override fun onReceivedClientCertRequest(
        view: WebView?,
        request: android.webkit.ClientCertRequest?,
    ) {
        delegate?.onReceivedClientCertRequest(view, request)
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: android.webkit.HttpAuthHandler?,
        host: String?,
        realm: String?,
    ) {
        delegate?.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: android.webkit.WebResourceResponse?,
    ) {
        delegate?.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedLoginRequest(
        view: WebView?,
        realm: String?,
        account: String?,
        args: String?,
    ) {
        delegate?.onReceivedLoginRequest(view, realm, account, args)
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: android.webkit.SslErrorHandler?,
        error: android.net.http.SslError?,
    ) {
        // The delegate call yields Unit, so super runs only when delegate is null, which gives the
        // base class's default handling of the SSL error.
        delegate?.onReceivedSslError(view, handler, error) ?: super.onReceivedSslError(view, handler, error)
    }

    /**
     * Same pattern: if a delegate is present its Boolean decides, otherwise the base
     * implementation's result is returned.
     */
    override fun onRenderProcessGone(
        view: WebView?,
        detail: android.webkit.RenderProcessGoneDetail?,
    ): Boolean = delegate?.onRenderProcessGone(view, detail) ?: super.onRenderProcessGone(view, detail)

    override fun onSafeBrowsingHit(
        view: WebView?,
        request: WebResourceRequest?,
        threatType: Int,
        callback: android.webkit.SafeBrowsingResponse?,
    ) {
        delegate?.onSafeBrowsingHit(view, request, threatType, callback)
    }

    override fun onScaleChanged(
        view: WebView?,
        oldScale: Float,
        newScale: Float,
    ) {
        delegate?.onScaleChanged(view, oldScale, newScale)
    }

    override fun onTooManyRedirects(
        view: WebView?,
        cancelMsg: android.os.Message?,
        continueMsg: android.os.Message?,
    ) {
        delegate?.onTooManyRedirects(view, cancelMsg, continueMsg)
    }

    override fun onUnhandledKeyEvent(
        view: WebView?,
        event: android.view.KeyEvent?,
    ) {
        delegate?.onUnhandledKeyEvent(view, event)
    }

    /**
     * Key events reach the delegate first, and without one the base class decides whether the
     * WebView handles the event.
     */
    override fun shouldOverrideKeyEvent(
        view: WebView?,
        event: android.view.KeyEvent?,
    ): Boolean = delegate?.shouldOverrideKeyEvent(view, event) ?: super.shouldOverrideKeyEvent(view, event)
}
