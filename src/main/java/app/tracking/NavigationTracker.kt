package app.tracking

import app.observer.NavigationObserver
import app.ui.UiState
import java.util.Date

/**
 * Emits navigation events such as back, home, and recents.
 */
internal class NavigationTracker(
    private val navigationObserver: NavigationObserver,
    private val uiState: UiState
) {

    /**
     * Supported navigation actions.
     */
    enum class NavigationType {
        /** Back button press. */
        BACK,

        /** Navigation to the launcher/home screen. */
        HOME,

        /** Navigation to the recent apps screen. */
        RECENTS,
    }

    /**
     * Emits a navigation event once the app has a resolved [uiState].
     */
    fun trackNavigation(navigationType: NavigationType) {
        // No navigation events are sent before any container is known.
        if (uiState.currentContainer == null) return
        // One timestamp is taken per event, at the moment of the call.
        val date = Date()
        when (navigationType) {
            NavigationType.BACK -> navigationObserver.onBack(date)
            NavigationType.HOME -> navigationObserver.onHome(date)
            NavigationType.RECENTS -> navigationObserver.onRecents(date)
        }
    }
}
