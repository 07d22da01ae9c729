/*
 * A rectangle to cover and its fill color, black unless one is given.
 */
package app.masking

import android.graphics.Color
import android.graphics.Rect

data class MaskedArea(val rect: Rect, val color: Int = Color.BLACK)
