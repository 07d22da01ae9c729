/*
 * Chooses a mask color by view type: image views sample pixels, buttons use their background, and
 * text views use their text color, each forced opaque; null and other views get black.
 */
package app.masking

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

fun Bitmap.sampleColor(view: View?, rect: Rect): Int {
    // Button is a TextView subclass, so its branch must come before the TextView branch.
    return when (view) {
        null -> Color.BLACK
        is ImageView -> ColorExtractor.toOpaqueRgb(ColorExtractor.extractColor(this, rect))
        is Button -> ColorExtractor.toOpaqueRgb(ColorExtractor.extractButtonColor(view, this, rect))
        is TextView -> ColorExtractor.toOpaqueRgb(view.currentTextColor)
        else -> Color.BLACK
    }
}
