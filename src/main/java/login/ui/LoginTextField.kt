/*
 * Draws a single-line text field with a rounded border and a placeholder. The caller owns all
 * state: value and onValueChange make it a controlled field, and the caller-supplied isFocused
 * flag sets the border colour. The field does not track focus itself. Choosing
 * KeyboardType.Password also switches on character masking.
 */
package login.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.bodyFontFamily

/**
 * The typed text and the placeholder share this style, so both render with the same font and line
 * height in the same spot.
 */
val TextFieldTextStyle =
    TextStyle(
        color = Color(0xFF14141F),
        fontSize = 16.sp,
        fontWeight = FontWeight.W300,
        fontFamily = bodyFontFamily,
        lineHeight = 32.sp
    )

@Composable
fun LoginTextField(
    modifier: Modifier = Modifier,
    value: String,
    imeAction: ImeAction,
    keyboardType: KeyboardType,
    onValueChange: (String) -> Unit,
    placeholderId: Int,
    isFocused: Boolean,
    onSend: (KeyboardActionScope.() -> Unit)?
) {
    // The caller's modifier comes first, and the extra 2dp vertical padding is applied outside the
    // decorated border.
    val outerTextFieldModifier = modifier
        .padding(vertical = 2.dp)

    // If onValueChange does not feed the new text back into value, the displayed text never
    // changes. A null onSend means the send IME action triggers nothing here.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = outerTextFieldModifier,
        textStyle = TextFieldTextStyle,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = KeyboardActions(onSend = onSend),
        singleLine = true,
        // Password fields hide the typed characters
        visualTransformation = if (keyboardType == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None,
        decorationBox = { innerTextField ->
            val innerTextFieldModifier = Modifier
                .border(1.dp, Color(if (isFocused) 0xFFFC754F else 0xFF14141F), RoundedCornerShape(5.dp))
                .padding(8.dp)

            Box(
                modifier = innerTextFieldModifier,
                contentAlignment = Alignment.TopStart
            ) {
                // innerTextField must be called exactly once inside decorationBox, or the editable
                // text is not shown.
                innerTextField()
                // The placeholder is drawn in the same Box, on top of the empty inner field at
                // TopStart, and disappears as soon as value has one character.
                if (value.isEmpty()) {
                    Text(
                        text = stringResource(placeholderId),
                        modifier = Modifier,
                        style = TextFieldTextStyle

                    )
                }
            }
        }
    )
}
