/*
 * Logs four fragment steps: created, resumed, paused and destroyed. Each line is the class's
 * simple name followed by the step. It holds no state, so one instance can serve many managers.
 */
package fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.logging.AppLogger

/**
 * Logs the main lifecycle steps of every fragment of the FragmentManager it is registered on
 * (RootActivity registers it recursively, so child fragments are logged too).
 */
object FragmentLifecycleLogger : FragmentManager.FragmentLifecycleCallbacks() {

    private fun log(fragment: Fragment, step: String) {
        // A fragment of class SearchFragment that resumes logs "SearchFragment resumed".
        AppLogger.d("%s %s", fragment.javaClass.simpleName, step)
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        log(f, "created")
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        log(f, "resumed")
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        log(f, "paused")
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        log(f, "destroyed")
    }
}
