/*
 * Draws a labelled single-line input for the add-booking sheet: an uppercase label, a text field
 * with a placeholder laid over it, and an underline divider. The caller owns the text. Each edit
 * goes out through onValueChange, and the field shows only the `text` passed back in. The isError
 * flag changes the colour of the text and the underline and adds an accessibility error. Focus is
 * tracked locally, so onInputFocusLost fires only when focus leaves a field that had it.
 */
package app.trips.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.gulfair.base.R
import theme.DefaultFont

@Composable
fun AddBookingBottomSheetTextField(
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions,
    @StringRes labelRes: Int,
    @StringRes placeholderRes: Int,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit,
    onInputFocusLost: () -> Unit,
    isError: Boolean,
    enabled: Boolean,
    text: String,
) {
    // One colour serves both the typed text and the divider. It is the error colour when isError
    // is true and dark blue otherwise, so both always switch together.
    val errorColor = colorResource(
        id = if (isError) R.color.semantics_error else R.color.dark_blue
    )
    // This is remembered across recompositions and starts false. The first focus callback, which
    // reports the field as unfocused, therefore can't count as a focus loss.
    var isInputFocused by remember { mutableStateOf(false) }
    Column(
        modifier = modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = labelRes).uppercase(),
            style = TextStyle(
                color = Color(0xFF14141F),
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = DefaultFont,
                letterSpacing = 0.88.sp,
                lineHeight = 11.sp,
            ),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The string is resolved here, in composable scope, because the semantics lambda below is
        // not composable and can't call stringResource.
        val invalidInputLabel =
            stringResource(id = R.string.my_trips_add_booking_bottom_sheet_text_invalid_input_label)
        Box {
            // The field is controlled. If the caller doesn't feed the new value back through
            // `text`, typed characters don't appear.
            BasicTextField(
                value = text,
                onValueChange = { newText -> onValueChange(newText) },
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        // The error semantic is added only while isError is true, so accessibility
                        // services announce the invalid-input label only for a flagged field.
                        if (isError) {
                            error(invalidInputLabel)
                        }
                    }
                    .onFocusChanged {
                        // Report focus loss only after the field had been focused
                        if (isInputFocused && !it.isFocused) {
                            onInputFocusLost()
                        }
                        // The stored flag is updated after the check, so the check compares
                        // against the previous state. A change from focused to unfocused calls
                        // onInputFocusLost, while unfocused to unfocused does not.
                        isInputFocused = it.isFocused
                    },
                enabled = enabled,
                textStyle = TextStyle(
                    color = errorColor,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = DefaultFont,
                    lineHeight = 22.sp,
                ),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                visualTransformation = visualTransformation,
            )
            // The placeholder is a separate Text stacked over the field in the Box, not part of
            // the field. It shows only while `text` is empty and disappears with the first
            // character. The check uses the raw text, before visualTransformation.
            if (text.isEmpty()) {
                Text(
                    text = stringResource(id = placeholderRes),
                    style = TextStyle(
                        color = Color(0xFFE3DEDB),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = DefaultFont,
                        lineHeight = 22.sp,
                    ),
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The divider uses errorColor, so the underline turns to the error colour together with
        // the text.
        Divider(
            thickness = 1.dp,
            color = errorColor,
        )
    }
}
