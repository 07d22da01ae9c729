/*
 * Returns a fixed Color for each seat state. These are functions rather than vals, so each call
 * builds the Color from its ARGB literal.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * Fill colours of the seat map cells, taken from the app palette. Available seats have no fill.
 */
object SeatColors {
    /** A seat that holds a passenger's initials; the initials are drawn on it in white. */
    fun selected(): Color = Color(0xFF14141F)

    /** A seat in the segment being picked for. */
    fun focused(): Color = Color(0xFFAD9D73)

    fun unavailable(): Color = Color(0xFFE0E0E0)

    fun preferred(): Color = Color(0xFFC8A45C)

    fun extraLegroom(): Color = Color(0xFF1E5F8C)

    fun bassinet(): Color = Color(0xFF0ABAB5)

    /** The outline of an available seat, which has no fill. */
    fun available(): Color = Color(0xFFADADAD)

    /** Standard seats and any other category. */
    fun other(): Color = Color(0xFFC9B79C)
}
