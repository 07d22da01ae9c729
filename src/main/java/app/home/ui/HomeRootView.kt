/*
 * Wraps HomeNavHost in a ComposeView so the Compose home screen can sit in a View hierarchy,
 * passing the callbacks and view model straight through.
 */
package app.home.ui

import android.content.Context
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.common.Action
import app.common.Callback1
import app.flight.MmbCredentialsItem
import home2.HomeViewModel

/**
 * Hosts the Compose Home screen inside a [ComposeView] and uses [HomeNavHost] for internal
 * screen navigation.
 */
@Suppress("unused")
internal fun createHomeRootView(
    context: Context,
    viewModel: HomeViewModel,
    onLoginClick: Action,
    onMoreMenuClick: Action,
    onElvaNoCardClick: Callback1<MmbCredentialsItem>
): View {
    return ComposeView(context).apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed rather
        // than on detach, so it survives detaching and reattaching the view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            HomeNavHost(
                onElvaNoCardClick = onElvaNoCardClick,
                onLoginClick = onLoginClick,
                onMoreMenuClick = onMoreMenuClick,
                viewModel = viewModel
            )
        }
    }
}
