/*
 * Hosts the app's root screen: a Compose column that stacks a web-view binding and a
 * navigation-host binding above an optional bottom navigation bar. Incoming intents are routed as
 * deep links, either to the contact-details view model or to the SSO view model. Once the
 * NavHostFragment's controller exists, setupNavigation collects biometric, config and
 * contact-details flows and turns them into navigation. A destination listener feeds the selected
 * tab and bar visibility back through navigationEvents and currentRoute, which the composable
 * reads. Loading requests from showLoading/hideLoading and from the contact-details view model
 * reach the fragment manager only while the activity is started.
 */
package pl.droidsonroids.gulfair.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import config.RemoteConfigFacade
import app.login.showBiometricPrompt
import ui.navigation.BottomNavigationBar
import ui.navigation.BottomNavDestination
import app.webview2.BookingSsoViewModel
import fragments.FragmentLifecycleLogger
import app.prefs.StateSaverCallbacks
import app.diagnostics.LoadingDialogHost
import app.diagnostics.isTopLevelDestination
import app.diagnostics.tabFor
import app.diagnostics.destinationIdFor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import auth.LoginScreenType
import login.LoginViewModel
import mmb.contact.ContactDetailsState
import mmb.contact.ContactDetailsViewModel
import mmb.toMmbDeeplinkData
import app.di2.BookingNavigationDirections
import notification.NotificationViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.booking.form.DatePickerViewModel
import app.payment.BookingPaymentViewModel2
import pl.droidsonroids.gulfair.R
import pl.droidsonroids.gulfair.base.R as BaseR
import app.ui.binding2.NavigationRootBinding
import app.ui.binding2.WebviewRootBinding
import pl.droidsonroids.quatavel.feature.mmb.payment.MmbPaymentFragment
import pl.droidsonroids.quatavel.feature.payment.CardExpirationDatePickerDialogFragment
import pl.droidsonroids.gulfair.feature.syvovio.change.payment.SyvovioPaymentFragment
import app.dialog.setLoading
import promo.PromoViewModel
import root.RootViewModel
import app.error3.ErrorDialogFragment
import app.error3.IrrecoverableErrorUiItem
import app.error3.ErrorFragmentCallbacks
import pl.droidsonroids.quatavel.android.NotificationPermissionFragment
import appupdate.AppUpdater
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.imePadding

/**
 * Implements LoadingDialogHost only by toggling progressVisible; the dialog itself is driven by
 * the collector in startObservers, so a call made before onStart takes effect once the activity
 * reaches STARTED.
 */
class RootActivity : AppCompatActivity(), LoadingDialogHost {
    private val rootViewModel: RootViewModel by viewModel()

    private val deepLinkViewModel: BookingSsoViewModel by viewModel()

    private val authViewModel: RemoteConfigFacade by inject()

    /**
     * Both payment view models share one type, so Koin tells them apart by a qualifier made by
     * concatenating two qualified class names; renaming or moving either class changes which
     * definition is requested.
     */
    private val paymentViewModel: BookingPaymentViewModel2 by viewModel(
        named(BookingPaymentViewModel2::class.qualifiedName + MmbPaymentFragment::class.qualifiedName)
    )

    private val syvovioViewModel: BookingPaymentViewModel2 by viewModel(
        named(BookingPaymentViewModel2::class.qualifiedName + SyvovioPaymentFragment::class.qualifiedName)
    )

    private val cardDatePickerViewModel: DatePickerViewModel by viewModel(
        named<CardExpirationDatePickerDialogFragment>()
    )

    private val notificationViewModel: NotificationViewModel by viewModel()

    private val promoViewModel: PromoViewModel by viewModel()

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts; on RESULT_OK the biometric prompt is shown, and any other result code
     * is ignored.
     */
    private val biometricLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                showBiometricPrompt()
            }
        }

    private val mainViewModel: LoginViewModel by viewModel()

    private val mmbViewModel: ContactDetailsViewModel by viewModel()

    /**
     * Whether the activity-level loading dialog should show; false until showLoading is called.
     */
    private val progressVisible = MutableStateFlow(false)

    /**
     * Has no replay, so a tab emitted while nothing collects is dropped; selectedTab in onCreate
     * subscribes eagerly to keep the latest value.
     */
    private val navigationEvents = MutableSharedFlow<BottomNavDestination>()

    /**
     * True when the current destination is top-level, which makes the bottom bar visible; it
     * starts false, so the bar stays hidden until the first destination change.
     */
    private val currentRoute = MutableStateFlow(false)

    /**
     * Resolved with this activity as a parameter and used only as a fragment lifecycle callback.
     */
    private val sessionViewModel: ErrorFragmentCallbacks by inject { parametersOf(this) }

    /**
     * A grant starts analytics; a denial does nothing.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                initAnalytics()
            }
        }

    override fun hideLoading() {
        progressVisible.value = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads the current intent, so a deep link is submitted again on every onCreate, including
        // recreation after a configuration change.
        handleIntentData()
        // Registered before super.onCreate so fragments restored from saved state during
        // super.onCreate are also reported to the callbacks.
        supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentLifecycleLogger, true)
        supportFragmentManager.registerFragmentLifecycleCallbacks(sessionViewModel, true)
        supportFragmentManager.registerFragmentLifecycleCallbacks(StateSaverCallbacks, true)
        super.onCreate(savedInstanceState)

        // Draws edge to edge; RootContent then puts the system bar and IME insets back as padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Home is the initial value, so the bar shows Home until the nav controller reports its
        // first destination.
        val selectedTab = navigationEvents.stateIn(lifecycleScope, SharingStarted.Eagerly, BottomNavDestination.Home)

        setContent {
            RootContent(selectedTab)
        }

        AppUpdater.checkForUpdate(this, authViewModel)
        // setupNavigation is not called here; it runs from the navigation binding's factory during
        // composition.
        startObservers()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that handleIntentData, which reads intent, sees the new
        // deep link instead of the launch intent.
        setIntent(intent)
        handleIntentData()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returning from the background.
        mainViewModel.checkBiometricLock()
    }

    override fun onStop() {
        // Called before super.onStop on every stop.
        mainViewModel.saveLastStopTime()
        super.onStop()
    }

    override fun showLoading() {
        progressVisible.value = true
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun RootContent(selectedTab: StateFlow<BottomNavDestination>) {
        Column(modifier = Modifier.fillMaxSize().systemBarsPadding().imePadding()) {
            val bottomNavigationVisible by currentRoute.collectAsStateWithLifecycle()
            // The weight makes the box take all height left over by the bar; the navigation
            // binding is added after the web-view binding, so it sits on top of it.
            Box(modifier = Modifier.weight(1f)) {
                AndroidViewBinding(WebviewRootBinding::inflate)
                // The factory runs when the binding is inflated, and that is the only point where
                // the NavHostFragment and its controller are handed to setupNavigation.
                AndroidViewBinding(factory = { inflater, parent, attachToParent ->
                    NavigationRootBinding.inflate(inflater, parent, attachToParent).also {
                        setupNavigation(it.root.getFragment<NavHostFragment>().navController)
                    }
                })
            }
            // The bottom bar is hidden while the keyboard is shown
            if (bottomNavigationVisible && !WindowInsets.isImeVisible) {
                // A tab tap looks the nav host up by id (the !! throws if that view is absent) and
                // navigates to the id chosen by destinationIdFor from the current ffpAccount
                // value, single-top and restoring the tab's saved state.
                BottomNavigationBar(
                    navigationDestination = selectedTab.collectAsStateWithLifecycle(),
                    onDestinationChanged = { tab ->
                        window.decorView
                            .findViewById<FragmentContainerView>(R.id.contentNavigationHostFragment)!!
                            .getFragment<NavHostFragment>()
                            .navController
                            .navigate(
                                tab.destinationIdFor(mainViewModel.ffpAccount.value),
                                null,
                                NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true).build()
                            )
                    }
                )
            }
        }
    }

    private fun handleIntentData() {
        // A contact-details deep link takes precedence; otherwise the raw URI string goes to the
        // SSO view model, and it is null when the intent carries no data.
        val mmbDeeplink = intent.data.toMmbDeeplinkData()

        if ((mmbDeeplink != null)) {
            mmbViewModel.submitContactDetails(mmbDeeplink)
        } else {
            deepLinkViewModel.handleDeeplink(intent.data?.toString())
        }
    }

    /**
     * Called when notification permission is granted and again for each event from the login view
     * model's events flow.
     */
    private fun initAnalytics() {
        d9.b_2.c(applicationContext, "YOUR_APP_KEY")
    }

    /**
     * Wires the shared prompt helper to this activity: the result launcher, the decor view, and
     * disabling biometrics on confirmation.
     */
    private fun showBiometricPrompt(): Unit = showBiometricPrompt(
        launcher = biometricLauncher,
        titleRes = BaseR.string.confirm_biometric_title,
        view = window.decorView,
        onConfirmed = mainViewModel::disableBiometric,
    )

    private fun startObservers() {
        // Both loading collectors call setLoading, so whichever of the two flows emitted last
        // decides whether the dialog shows.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                progressVisible.collect(supportFragmentManager::setLoading)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mmbViewModel.loading.collect(supportFragmentManager::setLoading)
            }
        }
        val viewModel = mainViewModel
        // Collected for the whole lifecycleScope, not just while started, so events are handled in
        // the background too.
        viewModel.events
            .onEach { initAnalytics() }
            .launchIn(lifecycleScope)
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each error emission shows a new NotificationPermissionFragment without a tag.
                viewModel.errors.collect {
                    NotificationPermissionFragment.newInstance().show(supportFragmentManager, null)
                }
            }
        }
        // From API 33 POST_NOTIFICATIONS is a runtime permission and is requested on every
        // onCreate; older versions have no such request, so the view model only refreshes its
        // permission state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            viewModel.refreshNotificationPermission()
        }
    }

    private fun setupNavigation(navController: NavController) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // False values are filtered out; each true emission opens the login screen in
                // Unlock mode, passed as the enum ordinal, and then shows the prompt.
                mainViewModel.biometricEnabledFlow
                    .filter { it }
                    .collect {
                        navController.navigate(BookingNavigationDirections.loginAction(LoginScreenType.Unlock.ordinal))
                        showBiometricPrompt()
                    }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each config with showBookTab switches to the book tab single-top, restoring its
                // saved state.
                deepLinkViewModel.configFlow
                    .filter { it.showBookTab }
                    .collect {
                        navController.navigate(
                            R.id.bookFragment,
                            null,
                            NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true).build()
                        )
                    }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The state is reset after every emission, Idle included, so each valid, missing
                // or error result causes one navigation or one dialog.
                mmbViewModel.contactDetails.collect {
                    when (it) {
                        ContactDetailsState.Idle -> Unit
                        ContactDetailsState.ValidContactDetails ->
                            navController.navigate(BookingNavigationDirections.mmbMainAction())
                        ContactDetailsState.MissingContactDetails ->
                            navController.navigate(BookingNavigationDirections.mmbContactDetailsAction(true))
                        ContactDetailsState.Error -> {
                            val errorItem = IrrecoverableErrorUiItem(
                                getString(BaseR.string.dialog_title_unspecified),
                                getString(BaseR.string.dialog_message_unspecified)
                            )
                            ErrorDialogFragment.newInstance(errorItem)
                                .show(supportFragmentManager, "MMB_ERROR")
                        }
                    }
                    mmbViewModel.resetContactDetailsState()
                }
            }
        }
        // Runs on every destination change, tab taps and programmatic navigation included.
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            lifecycleScope.launch { navigationEvents.emit(destination.tabFor(arguments)) }
            // Hides the keyboard on every navigation so it does not carry over to the next screen.
            WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.ime())
            currentRoute.value = destination.isTopLevelDestination()
            // The login check stops a loop: navigating to login fires this listener again, and
            // without it each arrival would navigate once more.
            if (destination.id != R.id.loginFragment && mainViewModel.biometricEnabledFlow.value) {
                navController.navigate(BookingNavigationDirections.loginAction(LoginScreenType.Unlock.ordinal))
            }
        }
    }
}
