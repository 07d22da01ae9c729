/*
 * Lays out the add-booking form beneath a sheet header: a PNR field, a last-name field, an
 * optional error message and the submit button. Every shown value and enabled flag is read from
 * TripsViewState. Every edit, focus loss and action goes out through the callbacks, so the caller
 * must write changes back into the state for the fields to show them. Both ways to submit, the IME
 * Send key and the button, clear focus before calling onAddBooking.
 */
package app.trips.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.error
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.trips.validation.LoadingState
import app.trips.validation.TripsViewState
import pl.droidsonroids.quatavel.base.R
import theme.DefaultFont

@Composable
fun AddBookingBottomSheet(
    modifier: Modifier = Modifier,
    viewState: TripsViewState,
    onCloseButtonClick: () -> Unit,
    onPnrChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onPnrFocusLost: () -> Unit,
    onLastNameFocusLost: () -> Unit,
    onAddBooking: () -> Unit,
) {
    // Read once per composition and shared by the close, Send and button handlers, which all use
    // it to take focus away from whichever field holds it.
    val focusManager = LocalFocusManager.current
    // The close handler runs onCloseButtonClick first and only then clears focus, so the caller
    // sees the close before any field loses focus.
    BottomSheetHeader(
        modifier = modifier,
        onCloseButtonClick = {
            onCloseButtonClick()
            focusManager?.clearFocus()
        },
        titleRes = R.string.my_trips_add_booking_bottom_sheet_title,
    )

    HorizontalDivider(thickness = 1.dp, color = Color(0xFFE3DEDB))

    Spacer(modifier = Modifier.height(10.dp))
    // OffsetMapping.Identity holds only while toUpperCase returns text of the same length as its
    // input. onPnrChange still receives the raw typed text, not the transformed one.
    AddBookingBottomSheetTextField(
        labelRes = R.string.my_trips_add_booking_bottom_sheet_pnr_label,
        placeholderRes = R.string.my_trips_add_booking_bottom_sheet_pnr_hint,
        // Transforms the whole PNR text; offsets map one to one.
        visualTransformation = { text ->
            TransformedText(text.toUpperCase(), OffsetMapping.Identity)
        },
        onValueChange = onPnrChange,
        onInputFocusLost = onPnrFocusLost,
        isError = viewState.isPnrErrorVisible,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Ascii,
            imeAction = ImeAction.Next,
        ),
        enabled = viewState.isAddBookingFormEnabled,
        text = viewState.addBookingPnr,
    )
    Spacer(modifier = Modifier.height(20.dp))
    // Last-name input has no visual transformation, so its text shows exactly as typed, and its
    // IME Send key submits in the same way as the button below. It shares isAddBookingFormEnabled
    // with the PNR field, so both fields lock and unlock together.
    AddBookingBottomSheetTextField(
        labelRes = R.string.my_trips_add_booking_bottom_sheet_last_name_label,
        placeholderRes = R.string.my_trips_add_booking_bottom_sheet_last_name_hint,
        onValueChange = onLastNameChange,
        onInputFocusLost = onLastNameFocusLost,
        keyboardActions = KeyboardActions(
            onSend = {
                focusManager?.clearFocus()
                onAddBooking()
            },
        ),
        isError = viewState.isLastNameErrorVisible,
        keyboardOptions = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Send,
        ),
        enabled = viewState.isAddBookingFormEnabled,
        text = viewState.addBookingLastName,
    )
    Spacer(modifier = Modifier.height(24.dp))

    // Rendered only while addBookingError is non-null. clearAndSetSemantics drops the Text's own
    // semantics, so accessibility gets only what error() sets from the same message.
    viewState.addBookingError?.let { error ->
        val addBookingErrorMessage = stringResource(error.messageRes)
        Text(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .clearAndSetSemantics {
                    // error() marks the node as being in an error state, with the message as its
                    // description, so screen readers announce it as an error rather than as plain
                    // text.
                    error(addBookingErrorMessage)
                },
            text = addBookingErrorMessage,
            style = TextStyle(
                color = colorResource(R.color.semantics_error),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = DefaultFont,
            ),
        )

        // This spacer sits inside let, so the gap above the button is 24dp with no error and grows
        // to 24dp, plus the message height, plus 24dp while an error is shown.
        Spacer(modifier = Modifier.height(24.dp))
    }

    // Enabled needs both LoadingState.Enabled and no trip pending removal. For example, Enabled
    // with a non-null tripPendingRemoval gives a disabled, non-loading button, while Loading gives
    // a disabled, loading one. Any other LoadingState value leaves both flags false.
    TripsAddBookingButton(
        isEnabled = (
            (viewState.addBookingButtonState == LoadingState.Enabled) &&
                (viewState.tripPendingRemoval == null)
            ),
        isLoading = viewState.addBookingButtonState == LoadingState.Loading,
        onClick = {
            focusManager?.clearFocus()
            onAddBooking()
        },
    )
    // Closes the form with the same 24dp gap used above the button.
    Spacer(modifier = Modifier.height(24.dp))
}
