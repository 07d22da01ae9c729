package app.tracking

import android.app.Activity
import app.observer.TrackingObserver
import app.platform.ActivityIdentity
import app.ui.UiState
import java.util.Date

/**
 * Observes application foreground/background transitions driven by activity lifecycle.
 */
internal class ActivityLifecycleTracker(
    private val trackingObserver: TrackingObserver,
    private val uiState: UiState,
    private val activityIdentity: ActivityIdentity = ActivityIdentity.DEFAULT
) {

    private var changingConfigurations = false
    /**
     * This holds identities from activityIdentity rather than the activities themselves, so
     * starting the same activity twice counts once.
     */
    private val activities = HashSet<Any>()

    /**
     * Registers an activity that participates in the observed UI flow.
     */
    fun addActivity(activity: Activity) {
        activities.add(activityIdentity.identify(activity))
    }

    /**
     * Called when any tracked activity starts.
     */
    fun activityStarted(activity: Activity) {
        val previousCount = activities.size
        activities.add(activityIdentity.identify(activity))
        // Foreground fires only when a new entry makes the set size exactly one, outside a
        // configuration change, and once a container is known. Entries added by addActivity never
        // fire it.
        if (previousCount != activities.size && activities.size == 1 && !changingConfigurations && uiState.currentContainer != null) {
            trackingObserver.onAppForeground(Date())
        }
    }

    /**
     * Called when any tracked activity stops.
     */
    fun activityStopped(activity: Activity) {
        // This flag is kept until the next stop, so the restart that follows a configuration
        // change does not report foreground.
        changingConfigurations = activity.isChangingConfigurations
        activities.remove(activityIdentity.identify(activity))
        // Background fires only when the last activity stops outside a configuration change.
        if (activities.isEmpty() && !changingConfigurations && uiState.currentContainer != null) {
            trackingObserver.onAppBackground(Date())
        }
    }
}
