/*
 * ScreenSize takes height before width, so named arguments avoid swapping the two.
 */
package rum.session.recording

import android.content.Context

/**
 * The device's screen size in pixels, height first.
 */
data class ScreenSize(val height: Int, val width: Int)

interface DeviceResolutionProvider {
    fun getScreenSize(context: Context): ScreenSize
}
