/*
 * A single-method interface that maps an activity to a key standing in for it; the default key is
 * the identity hash, boxed as an Int.
 */
package app.platform

import android.app.Activity

/**
 * What stands for an activity where the tracker must count it without holding it.
 */
fun interface ActivityIdentity {
    fun identify(activity: Activity): Any

    companion object {
        /** The activity's identity hash: the same instance always gives the same value. */
        val DEFAULT = ActivityIdentity { activity -> System.identityHashCode(activity) }
    }
}
