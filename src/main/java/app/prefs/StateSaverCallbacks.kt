/*
 * Keeps per-component state across activity and fragment recreation by listening to both the
 * activity and the fragment lifecycle callbacks. When a component that implements
 * StateHolderProvider saves its instance state, each of its stateHolders contributes one
 * Parcelable, stored under its position as a string key. When the component is created, each
 * holder gets back the Parcelable at the same position, or null when there is no saved bundle.
 * Restoring relies on stateHolders yielding the same holders in the same order as when the state
 * was saved.
 */
package app.prefs

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object StateSaverCallbacks : FragmentManager.FragmentLifecycleCallbacks(), Application.ActivityLifecycleCallbacks {


    /**
     * Walks the holders with a counter so the i-th holder reads key "i"; three holders read "0",
     * "1" and "2". A missing key yields null, and a null bundle on first creation gives null to
     * every holder.
     */
    private fun restoreState(component: Any, bundle: Bundle?) {
        if (component is StateHolderProvider) {
            var i = 0
            component.stateHolders.forEach {
                it.restoreState(
                    bundle?.let { inState ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            inState.getParcelable(i.toString(), Parcelable::class.java)
                        } else {
                            inState.getParcelable(i.toString())
                        }
                    },
                )
                i++
            }
        }
    }

    /**
     * Mirrors restoreState's numbering by writing holder i's saved Parcelable, which may be null,
     * under key "i".
     */
    private fun saveState(component: Any, bundle: Bundle) {
        if (component is StateHolderProvider) {
            var i = 0
            component.stateHolders.forEach {
                val state = it.saveState()
                bundle.putParcelable(i.toString(), state)
                i++
            }
        }
    }


    //region FragmentManager.FragmentLifecycleCallbacks
    override fun onFragmentCreated(
        fm: FragmentManager,
        fragment: Fragment,
        savedInstanceState: Bundle?,
    ) {
        // savedInstanceState is null the first time a fragment is created.
        restoreState(fragment, savedInstanceState)
    }


    override fun onFragmentSaveInstanceState(
        fm: FragmentManager,
        fragment: Fragment,
        outState: Bundle,
    ) {
        saveState(fragment, outState)
    }
    //endregion

    //region Application.ActivityLifecycleCallbacks
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        restoreState(activity, savedInstanceState)
    }

    /**
     * Only the create and save-instance-state events matter here, so the remaining activity
     * callbacks do nothing.
     */
    override fun onActivityStarted(activity: Activity) {
        // no-op
    }

    override fun onActivityResumed(activity: Activity) {
        // no-op
    }

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
        saveState(activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no-op
    }
    //endregion
}
