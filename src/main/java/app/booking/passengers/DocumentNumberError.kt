/*
 * Validation errors for a passenger's document number, each carrying the string resource used as
 * its message.
 */
package app.booking.passengers

import pl.droidsonroids.quatavel.base.R
import ui.MessageResource

/**
 * Sealed, so a when over these errors must handle both objects.
 */
sealed class DocumentNumberError(
    override val messageResId: Int,
) : MessageResource {
    data object InvalidCharacters : DocumentNumberError(
        messageResId = R.string.book_form_passenger_details_invalid_document_number_characters,
    )

    data object TooLong : DocumentNumberError(
        messageResId = R.string.book_form_passenger_details_invalid_document_number_length,
    )
}
