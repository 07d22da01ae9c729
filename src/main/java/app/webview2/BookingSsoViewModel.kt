package app.webview2

import okhttp3.HttpUrl
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.locale.LocaleStrings
import auth.sso.SsoTokenFetcher
import java.net.URI
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the state of the booking screen, which opens the booking page
 * with a valid single sign-on token
 */
class BookingSsoViewModel(
    private val httpDeeplinkVerifier: HttpDeeplinkVerifier,
    private val prepareSsoTokenUseCase: SsoTokenFetcher,
    private val entityNameResolver: LocaleStrings,
    private val b2cBookingStartUrl: String,
    private val staticToken: String?
) : ViewModel() {

    /**
     * Starts with a token-less URL so configFlow holds a value before the SSO token request in
     * init finishes.
     */
    private val _configState = MutableStateFlow(
        WebViewConfiguration(
            url = composeBookingUrl(b2cBookingStartUrl, token = null),
            showBookTab = false
        )
    )

    val configFlow: StateFlow<WebViewConfiguration> = _configState.asStateFlow()

    /** Counts configuration requests on the main thread, so that only the latest one applies. */
    private var configurationRequests = 0

    private val _pendingUrlState = MutableStateFlow<String?>(null)
    val pendingUrlFlow: StateFlow<String?> = _pendingUrlState.asStateFlow()

    private val _loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loadingState.asStateFlow()

    init {
        viewModelScope.launch {
            applyConfiguration(b2cBookingStartUrl, showBookTab = false)
        }
    }

    /*
     * Creates an URL for web view with the given token as a parameter
     */
    private fun composeBookingUrl(url: String, token: String?) = HttpUrl.Builder()
        .scheme("https")
        .host("airline.example") // Hmm, what about passing full url to avoid
        // building from bits and pieces???
        .apply {
            // A non-null staticToken takes the place of the fetched token, for the booking host only.
            (staticToken?.takeIf { isBookingHost(url) } ?: token)?.let {
                addQueryParameter("access_token", it)
            }
        }
        .addQueryParameter("locale", entityNameResolver.displayLocale.language)
        .addQueryParameter("client_device", "android")
        .build()
        .encodedQuery
        .let { "$url${if ('?' in url) '&' else '?'}${it ?: ""}" }

    /*
     * Tells whether the given URL points to the same host as the booking start page
     */
    private fun isBookingHost(url: String): Boolean {
        // An exact match skips URI parsing; otherwise an unparsable URL or a missing host counts
        // as a different host.
        if (url == b2cBookingStartUrl) return true
        val host = runCatching { URI(url).host }.getOrNull() ?: return false
        val bookingHost = runCatching { URI(b2cBookingStartUrl).host }.getOrNull() ?: return false
        // Hosts compare case-insensitively, as DNS names do.
        return host.equals(bookingHost, ignoreCase = true)
    }

    /* Returns null in case of failure */
    private suspend fun requestSsoToken(url: String): String? {
        _loadingState.value = true

        val result = try {
            Result.success(prepareSsoTokenUseCase.execute(url))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        _loadingState.value = false

        return result.getOrNull()
    }

    /*
     * ToDo - make logic contained in this method testable
     */
    private suspend fun applyConfiguration(url: String, showBookTab: Boolean) {
        val request = ++configurationRequests

        // Tokens are requested only for the booking host, so other hosts never receive the SSO
        // token.
        val token = if (isBookingHost(url)) requestSsoToken(url) else null

        // A later request (a deep link after the start page's) wins, whichever token comes first.
        if (request == configurationRequests) _configState.value = WebViewConfiguration(
            url = composeBookingUrl(url, token),
            showBookTab = showBookTab
        )
    }

    fun handleDeeplink(link: String?) {
        // Links failing isHttpUrl, including null, leave the configuration unchanged.
        if (httpDeeplinkVerifier.isHttpUrl(link)) {
            viewModelScope.launch {
                applyConfiguration(link ?: b2cBookingStartUrl, showBookTab = true)
            }
        }
    }

    fun refreshConfiguration() {
        viewModelScope.launch {
            applyConfiguration(b2cBookingStartUrl, showBookTab = false)
        }
    }

    fun loadBookingUrl(url: String) {
        viewModelScope.launch {
            val token = if (isBookingHost(url)) requestSsoToken(url) else null
            // The result goes to pendingUrlFlow instead of replacing the configFlow URL;
            // clearPendingUrl resets it.
            _pendingUrlState.value = composeBookingUrl(url, token)
        }
    }

    fun clearPendingUrl() {
        _pendingUrlState.value = null
    }
}
