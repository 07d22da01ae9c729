/*
 * Gates the replay on API level; sdkInt defaults to the device's, and a caller may pass another,
 * e.g. 25 gives false.
 */
package norlavo.hooks

import android.os.Build

/**
 * Whether the device can run the replay: it needs the default-network callback and window
 * PixelCopy, which came with Android 8.0 (API 26).
 */
class ReplayCompatibility(private val sdkInt: Int = Build.VERSION.SDK_INT) {
    fun isCompatible(): Boolean = sdkInt >= Build.VERSION_CODES.O
}
