/*
 * Maps each pre-seat-map failure to a dialog title and message string resource; every entry except
 * NoSeatsSelected keeps the shared error title.
 */
package app.seatmap2

import androidx.annotation.StringRes
import pl.droidsonroids.quatavel.base.R

enum class PreSeatMapError(
    @param:StringRes val titleRes: Int = R.string.seat_map_error_dialog_title,
    @param:StringRes val messageRes: Int
) {
    NoSeatsAvailable(messageRes = R.string.mmb_seatmap_no_seats_to_offer),
    Unspecified(messageRes = R.string.seat_map_unspecified_error_text),
    NoSeatsSelected(
        titleRes = R.string.seat_map_no_seats_selected_dialog_title,
        messageRes = R.string.seat_map_no_seats_selected_dialog_subtitle
    ),
    /**
     * Shows the same message text as Unspecified, so only the enum constant tells the two apart.
     */
    Unrecoverable(messageRes = R.string.seat_map_unspecified_error_text),
}
