/*
 * Reads the device's screen size in pixels from the WindowManager. Up to Android 10 it uses the
 * deprecated real display metrics, and from Android 11 on it uses the current window bounds. Both
 * branches pass the height first and the width second to ScreenSize.
 */
package rum.session.recording

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

class WindowDeviceResolutionProvider : DeviceResolutionProvider {
    override fun getScreenSize(context: Context): ScreenSize {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            val display = windowManager.defaultDisplay
            @Suppress("DEPRECATION")
            val point = DisplayMetrics()
            @Suppress("DEPRECATION")
            display.getRealMetrics(point)
            // As the code stands, rawW holds the height and rawH the width, so ScreenSize gets
            // height then width, as in the branch below.
            val rawW = point.heightPixels
            val rawH = point.widthPixels
            return ScreenSize(rawW, rawH)
        }

        // currentWindowMetrics exists only from API 30, which is exactly the range left after the
        // Q check.
        val winMet = windowManager.currentWindowMetrics
        val bounds = winMet.bounds

        val rawH = bounds.height()
        val rawW = bounds.width()

        return ScreenSize(rawH, rawW)
    }
}
