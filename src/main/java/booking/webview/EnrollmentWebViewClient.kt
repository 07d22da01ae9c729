/*
 * Steers a web view through a benefit enrollment flow. Main-frame navigations to an allowed host
 * are loaded inside the view, and every other navigation is handed to the intent launcher. Before
 * an enrollment is set, the allowed list comes from a string array resource. After that, it is
 * this client's own host set: the termination pages' host plus the enrollment host. Requests the
 * matcher resolves to an enrollment result get an empty response and are published on a replaying
 * flow, alongside flows for main-frame load errors and submitted URLs.
 */
package booking.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import app.intent.IntentLauncher
import app.logging.AppLogger
import app.zalmero.emptyResponse
import app.zalmero.EnrollmentResult
import app.zalmero.EnrollmentUrlMatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.droidsonroids.quatavel.base.R
import pl.droidsonroids.quatavel.domain.booking.payment.model.init.BenefitEnrollment
import norlavo.hooks.ReplayHooks

class EnrollmentWebViewClient(
    private val enrollmentRequestInterceptor: EnrollmentUrlMatcher
) : WebViewClientCompat() {

    /**
     * This stays null until setEnrollment is called. It decides which allowed list
     * shouldOverrideUrlLoading uses and whether the termination index page is loaded directly.
     */
    private var enrollment: BenefitEnrollment? = null

    /**
     * The last URL is replayed, so a collector that subscribes after submitUrl still receives it.
     */
    private val urlEvents = MutableSharedFlow<String>(replay = 1)
    val urlEventsFlow = urlEvents.asSharedFlow()

    /**
     * This is set to true on a main-frame load error and cleared when the next page starts.
     */
    private val loadError = MutableStateFlow(false)
    val loadErrorFlow = loadError.asStateFlow()

    /**
     * The latest result is replayed, so a screen that starts collecting after the interception
     * still sees it.
     */
    private val interceptedResults = MutableSharedFlow<EnrollmentResult>(replay = 1)
    val interceptedResultsFlow = interceptedResults.asSharedFlow()

    /**
     * The set holds bare hosts, not full URLs, because it is matched against request hosts.
     */
    private val allowedUrls = mutableSetOf<String>()

    /**
     * Registers the termination pages' host up front. Both URLs share one host, so the set keeps a
     * single entry.
     */
    init {
        allowedUrls.add("https://termination.invalid/success.htm".extractHost())
        allowedUrls.add("https://termination.invalid/error.htm".extractHost())
    }

    /**
     * Subresource failures such as a broken image are ignored, so only a failed page load raises
     * the error flag.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) {
        if (request.isForMainFrame) {
            loadError.value = true
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        loadError.value  = false
    }

    /**
     * This runs for every request, subresources included, off the main thread. A recognised result
     * is emitted and answered with an empty response instead of being fetched. Returning null lets
     * the web view load the request normally.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val result = enrollmentRequestInterceptor.resolveEnrollmentResult(request)
        return if (result != null) {
            interceptedResults.tryEmit(result)
            emptyResponse()
        } else null
    }

    /**
     * Suppresses default behavior of opening all the domains in webView.
     */
    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        AppLogger.d("shouldOverrideUrlLoading: ${request.url}")

        // ignore non "main-frame" https resources requests
        if(request.url.scheme in arrayOf("http", "https") && !request.isForMainFrame)
            // Returning false lets the web view load http(s) subframe requests itself, skipping
            // the domain check.
            return false

        // without an enrollment the termination page is loaded in the web view
        if(enrollment == null && request.url.toString() == "https://termination.invalid/index.htm") {
            val url = request.url.toString()
            ReplayHooks.attachWebView(view)
            view.loadUrl(url)
            // Returning true marks the navigation as handled, since loadUrl has already started
            // it.
            return true
        }

        val allowedDomainPatterns: Collection<String> = if (enrollment == null) {
            view.resources.getStringArray(R.array.allowed_domains).toList()
        } else {
            allowedUrls
        }

        // open allowed domains in the web view, anything else outside of it
        val allowedDomainFound: Boolean = request.url.host?.let { host ->
            allowedDomainPatterns.any { domain ->
                domain.isNotEmpty() && (host == domain || host.endsWith(".$domain"))
            }
        } ?: false

        // A pattern matches its exact host or any subdomain. With pattern example.com,
        // pay.example.com matches but badexample.com does not, because the suffix needs the
        // leading dot. Empty patterns never match, and a URL with no host, such as a mailto link,
        // counts as not allowed.
        return if (allowedDomainFound) {
            val url = request.url.toString()
            ReplayHooks.attachWebView(view)
            view.loadUrl(url)
            true
        } else {
            // Any host not on the list still returns true, so the web view itself never navigates
            // there.
            IntentLauncher.openUri(view, request.url)
            true
        }
    }

    /**
     * Emits without suspending, and the URL stays in the replay cache for later collectors.
     */
    fun submitUrl(url: String) {
        urlEvents.tryEmit(url)
    }

    /**
     * Until this is called, the resource list applies. An enrollment URL whose host cannot be
     * parsed adds nothing, because extractHost then returns an empty string.
     */
    fun setEnrollment(enrollment: BenefitEnrollment) {
        this.enrollment = enrollment
        val enrollmentHost = enrollment.url.extractHost()
        if (enrollmentHost.isNotEmpty()) {
            allowedUrls.add(enrollmentHost)
        }
    }
}
