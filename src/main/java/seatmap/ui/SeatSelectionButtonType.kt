/*
 * Each entry pairs a string resource with one ARGB colour. Select and Change share a colour, and
 * Remove has its own.
 */
package seatmap.ui

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import pl.droidsonroids.quatavel.base.R

/**
 * What the button of a passenger row in the seat sheet does with the tapped seat: take it, move
 * the passenger's seat on this segment to it, or give it up.
 */
enum class SeatSelectionButtonType(
    @param:StringRes private val textResId: Int,
    private val color: Long,
) {
    Select(R.string.seat_map_change_sheet_button_select, 0xFFAD9D73),
    Change(R.string.seat_map_change_sheet_button_change, 0xFFAD9D73),
    Remove(R.string.seat_map_change_sheet_button_remove, 0xFF14141F);

    @StringRes
    fun textRes(): Int = textResId

    /**
     * Border and text come from the same colour value, so a button's outline always matches its
     * label.
     */
    fun borderColor(): Color = Color(color)

    fun textColor(): Color = Color(color)
}
