/*
 * Hosts a WebView that shows one of three things: a booking URL, an inline enrollment payment
 * form, or a deeplink taken from a shared configuration. It then turns web events into navigation.
 * When the arguments pass hasNonNullArguments, the full web layout is inflated and onViewCreated
 * wires the clients, the JavaScript bridge and the flow collectors. Otherwise only a placeholder
 * layout with a go-back button is shown. Key presses and app-bar clicks go into
 * BookedFlightViewModel, and its back, close and reload events are collected while STARTED and
 * applied to the WebView or the nav controller. Results intercepted by the web client are reported
 * to the activity-scoped EnrollmentAbandonViewModel before the fragment pops itself.
 */
package pl.droidsonroids.gulfair.feature.web

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.webview.WebViewNavigationAppBar
import app.ui.binding2.WebviewBinding
import app.ui.binding2.WebviewErrorBinding
import app.dialog.setLoading
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.intent.IntentLauncher
import app.livedata.observeEvent
import app.diagnostics.navigateDirectionIfPresent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.gulfair.base.R
import app.zalmero.EnrollmentResult
import app.zalmero.enableWebStorage
import app.zalmero.hasNonNullArguments
import app.zalmero.reloadPage
import booking.webview.BookedFlightViewModel
import app.webview2.WebViewConfiguration
import booking.webview.BookedFlightBridge
import app.webview2.BookingSsoViewModel
import booking.webview.EnrollmentAbandonViewModel
import booking.webview.EnrollmentWebViewClient
import booking.webview.ProgressWebChromeClient
import booking.webview.WebViewFragmentArgs
import webview.WebViewNavigationViewModel
import app.logging.AppLogger

class WebViewFragment : Fragment() {

    private val viewModel: BookedFlightViewModel by viewModel()

    /**
     * Activity-scoped, so abandon and result calls made here reach a view model that outlives this
     * fragment after it is popped.
     */
    private val enrollmentViewModel: EnrollmentAbandonViewModel by activityViewModel()

    /**
     * Activity-scoped source of the pending URL, the loading state and the WebView configuration
     * used below.
     */
    private val searchViewModel: BookingSsoViewModel by activityViewModel()

    private val navigationViewModel: WebViewNavigationViewModel by viewModel()

    /**
     * One injected client serves as the WebView client, the download handler and the source of
     * result, URL and load-error flows.
     */
    private val downloadHandler: EnrollmentWebViewClient by inject()

    private val chromeClient: ProgressWebChromeClient by inject()

    // Falls back to an empty bundle when the fragment has no arguments.
    private val navArgs: WebViewFragmentArgs by NavArgsLazy(WebViewFragmentArgs::class) {
        arguments ?: Bundle.EMPTY
    }

    private var _binding: WebviewBinding? = null

    private var _placeholderBinding: WebviewErrorBinding? = null

    /**
     * Throws when _binding is null, which is the case after onDestroyView and on the
     * placeholder-only path, so only code reached through the hasNonNullArguments branch may use
     * it.
     */
    private val binding: WebviewBinding get() = _binding!!

    /**
     * Points either at the error layout nested in the web layout or at a standalone error layout,
     * depending on which branch onCreateView took.
     */
    private val placeholderBinding: WebviewErrorBinding get() = _placeholderBinding!!

    private fun setupErrorPanel() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A retry click does not reload directly. retryLoad asks the view model to emit a
                // reload event, and that event comes back through this collector.
                viewModel.reloadEventsFlow.collect {
                    binding.webView.reloadPage()
                }
            }
        }

        placeholderBinding.run {
            errorScreenButton.setOnClickListener {
                retryLoad()
            }

            errorDescriptionTextView.setText(R.string.something_went_wrong)
            errorScreenButton.setText(R.string.try_again)

            // Back keys on the error panel go through the same handler as the WebView, so back
            // history still counts while the error is shown.
            contentLayout.setOnKeyListener { _, _, event -> onBackKeyPressed(event) }
        }
    }

    private fun retryLoad() {
        viewModel.emitReload()
    }

    private fun onBackKeyPressed(event: KeyEvent): Boolean {
        // The returned Boolean tells the view whether the key was consumed.
        return viewModel.handleKeyEvent(event, binding.webView.canGoBack())
    }

    private fun collectFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.backEventsFlow.collect {
                    binding.webView.goBack()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.closeEventsFlow.collect {
                    navigateAfterEnrollment()
                }
            }
        }
        // The pending-URL collector exists only when a static url argument was given, which is the
        // case that calls loadBookingUrl below.
        if (navArgs.url != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    searchViewModel.pendingUrlFlow.filterNotNull().collect { url ->
                        AppLogger.d("Loading url with optional sso token")
                        // The value is cleared before it is loaded, so a restarted collection does
                        // not load the same URL twice.
                        searchViewModel.clearPendingUrl()
                        binding.webView.loadUrl(url)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                downloadHandler.interceptedResultsFlow.collect(::onTerminatingUrlReached)
            }
        }
    }

    private fun observeProgressDialog() {
        // Each loading value from the chrome client shows or hides the progress dialog through the
        // child fragment manager, for as long as the view lives.
        chromeClient.isLoading.observe(viewLifecycleOwner, childFragmentManager::setLoading)
    }

    private fun setupNavigationBar() {
        // Back passes the real canGoBack so the view model can choose between history and closing.
        // Close passes false, so it is handled as if no history existed.
        if (navArgs.hasNavigationBar) {
            binding.webViewNavigationAppBar.run {
                // The composition is disposed together with the fragment's view tree rather than
                // the fragment itself.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    WebViewNavigationAppBar(
                        onBackClick = { viewModel.emitNavigation(binding.webView.canGoBack()) },
                        onCloseClick = { viewModel.emitNavigation(false) },
                    )
                }
            }
        }
    }

    private fun setupWebView() {
        collectFlows()
        binding.webView.run {
            settings.enableWebStorage()

            webViewClient = downloadHandler
            webChromeClient = chromeClient
            setDownloadListener { url, _, _, _, _ -> onDownloadStart(url) }

            setOnKeyListener { _, _, event ->
                onWebViewKeyPressed(event)
            }

            // Page scripts can call the bridge under the name AndroidBridge, and their calls
            // forward booked-flight details to saveBookedFlightDetails.
            addJavascriptInterface(
                BookedFlightBridge(viewModel::saveBookedFlightDetails),
                "AndroidBridge",
            )
            requestFocus()

            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    searchViewModel.loadingFlow.collect(childFragmentManager::setLoading)
                }
            }

            val staticUrl = navArgs.url
            val enrollment = navArgs.enrollment
            // Content is chosen in order. With neither argument, the configuration flow decides. A
            // url argument wins over an enrollment: with url set and enrollment set, the url
            // branch runs and the form is never loaded.
            if (enrollment == null && staticUrl == null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // This uses CREATED instead of STARTED, so configuration changes still load
                    // while the fragment is stopped but its view exists.
                    repeatOnLifecycle(Lifecycle.State.CREATED) {
                        searchViewModel.configFlow.collect(::onWebViewConfigurationChanged)
                    }
                }
            } else if (staticUrl != null) {
                AppLogger.d("Loading url from nav args %s", staticUrl)
                searchViewModel.loadBookingUrl(staticUrl)
            } else if (enrollment != null) {
                AppLogger.d("Loading enrollment from nav args %s", enrollment)
                downloadHandler.setEnrollment(enrollment)
                // The form HTML is loaded with a fixed base URL so that its relative references
                // and origin resolve against it, with utf-8 encoding and no history URL.
                binding.webView.loadDataWithBaseURL(
                    "https://airline.example",
                    enrollment.paymentFormHtml,
                    null,
                    "utf-8",
                    null,
                )
            }
        }
    }

    private fun onDownloadStart(url:String)
    {
        // The WebView does not download anything itself. The URL is handed to the web client.
        downloadHandler.submitUrl(url)
    }

    private fun onWebViewKeyPressed(event: KeyEvent): Boolean {
        return viewModel.handleKeyEvent(event = event, canGoBack = binding.webView.canGoBack())
    }

    private fun observeViewState() {
        // Abandonment is observed as a one-shot event, so it is handled once and not replayed when
        // the view is recreated.
        navigationViewModel.enrollmentAbandoned.observeEvent(viewLifecycleOwner, ::onEnrollmentAbandoned)
        val client = downloadHandler
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each URL string the client emits is parsed and opened outside the WebView
                // through IntentLauncher.
                client.urlEventsFlow
                    .map { Uri.parse(it) }
                    .collect { IntentLauncher.openUri(requireView(), it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The switcher shows the error panel on a load error: true selects child 1 and
                // false selects child 0.
                client.loadErrorFlow
                    .map { if (it) 1 else 0 }
                    .collect { binding.switcher.displayedChild = it }
            }
        }
    }

    private fun showPackageUnavailable() {
        placeholderBinding.run {
            errorDescriptionTextView.setText(R.string.webview_placeholder_package_not_available)
            errorScreenButton.setText(R.string.webview_placeholder_go_back)
            // This replaces the retry texts and listener, so the button leaves the screen as an
            // abandonment instead of reloading.
            errorScreenButton.setOnClickListener { onEnrollmentAbandoned() }
        }
    }

    /**
     * Emits the abandon event and pops this fragment off the back stack.
     */
    private fun onEnrollmentAbandoned() {
        enrollmentViewModel.abandonEnrollment()
        findNavController().popBackStack()
    }

    /**
     * With an enrollment in the arguments navigates to the result destination,
     * otherwise simply pops.
     */
    private fun navigateAfterEnrollment() {
        when (navArgs.enrollment) {
            null -> findNavController().popBackStack()
            else -> findNavController().navigateDirectionIfPresent(
                EnrollmentAbandonDirections.actionToResult(),
            )
        }
    }

    /**
     * Reports the terminating event to [EnrollmentAbandonViewModel] and pops this fragment.
     */
    private fun onTerminatingUrlReached(event: EnrollmentResult) {
        when (event) {
            EnrollmentResult.SingleUrlEnrollmentFinish -> {
                enrollmentViewModel.finishSingle()
            }

            EnrollmentResult.BenefitEnrollmentSuccess -> {
                enrollmentViewModel.success()
            }

            EnrollmentResult.BenefitEnrollmentError -> {
                enrollmentViewModel.error()
            }
        }
        // The fragment pops after every result type, once the matching view-model call has run.
        findNavController().popBackStack()
    }

    /**
     * Loads the deeplink url of the received configuration.
     */
    private fun onWebViewConfigurationChanged(cfg: WebViewConfiguration) {
        cfg.url.also { deeplink ->
            AppLogger.d("Loading deeplink url %s", deeplink)
            binding.webView.let {
                it.loadUrl(deeplink)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return when {
            // The same check runs in onViewCreated and onActivityCreated. They must agree, or
            // binding would be read when only the placeholder was inflated.
            hasNonNullArguments() -> {
                val root = WebviewBinding.inflate(inflater).also {
                    _binding = it
                }.root
                // The error panel reuses the layout nested inside the web layout, so both branches
                // can share placeholderBinding.
                _placeholderBinding = binding.webviewErrorLayout
                root
            }

            else -> WebviewErrorBinding.inflate(inflater).also {
                _placeholderBinding = it
            }.root
        }
    }

    override fun onDestroyView() {
        // The web binding is released here, and every view-lifecycle collector and observer stops
        // along with the view.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        when {
            hasNonNullArguments() -> {
                // setupWebView starts the collectors and the first load, and the remaining steps
                // add observers and the panel and bar on the same binding.
                setupWebView()
                observeViewState()
                observeProgressDialog()
                setupErrorPanel()
                setupNavigationBar()
            }

            else -> {
                showPackageUnavailable()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!hasNonNullArguments()) {
            // This repeats the placeholder setup from onViewCreated. Running it twice only resets
            // the same texts and listener.
            showPackageUnavailable()
        }
    }
}
