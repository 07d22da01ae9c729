/*
 * Stand-in, not the vendor's code: RootActivity starts a third-party SDK through the minified call
 * d9.b_2.c(context, appKey) (with a placeholder key), and the SDK is unknown and not in the build.
 * This stand-in does nothing but record that it was started.
 */
package d9

import android.content.Context

@Suppress("ClassName")
object b_2 {
    /** The key of the last start call; null until the SDK was started. */
    @Volatile
    var startedWithKey: String? = null
        private set

    /** How many times the SDK was started. */
    @Volatile
    var startCount: Int = 0
        private set

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    @Synchronized
    fun c(context: Context, appKey: String) {
        startedWithKey = appKey
        startCount++
    }
}
