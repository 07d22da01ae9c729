/*
 * Only the started and stopped callbacks do anything. The count, the flag and the timer together
 * decide when the listener hears onResume or onPause.
 */
package foreground

import android.app.Activity
import android.app.Application
import android.os.Bundle
import timer.ForegroundTimer

/**
 * Counts started activities. The first one started tells the listener the app is in the
 * foreground; when the last one stops, the background is reported only after the timer's delay,
 * so the stop and start of a configuration change or of a switch between activities is not
 * reported.
 */
class ActivityLifecycleObserver(private val timer: ForegroundTimer) : Application.ActivityLifecycleCallbacks {

    private var listener: ForegroundListener? = null
    private var startedActivities = 0
    private var inForeground = false

    fun setListener(listener: ForegroundListener) {
        this.listener = listener
    }

    override fun onActivityStarted(activity: Activity) {
        // Cancelling any pending background report first means a start within the delay keeps the
        // app in the foreground, with no new onResume.
        startedActivities++
        timer.cancel()
        if (!inForeground) {
            inForeground = true
            listener?.onResume()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Kept at zero or above, so a stop without a matching start, such as that of an activity
        // started before this observer was registered, cannot drive the count negative.
        startedActivities = (startedActivities - 1).coerceAtLeast(0)
        if (startedActivities == 0) {
            // For example, on rotation the count goes from 1 to 0, which schedules this. It then
            // goes back to 1, which cancels it, so the listener hears nothing.
            timer.schedule {
                inForeground = false
                listener?.onPause()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
