/*
 * Renders a centered row with a copy icon and the member id in bold white text. Tapping the icon
 * writes the id to the system clipboard and then shows a confirmation through the caller's
 * snackbar host. The caller owns that host state, so the message appears wherever the host is
 * placed, and this row only launches the show call.
 */
package app.privovik.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import kotlinx.coroutines.launch
import pl.droidsonroids.gulfair.base.R
import pl.droidsonroids.gulfair.main.R as MainR

@Composable
fun MemberIdRow(
    modifier: Modifier = Modifier,
    memberId: String,
    snackbarHostState: SnackbarHostState
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // stringResource can only be called during composition, so both strings are resolved here
        // rather than inside the click lambda.
        val snackbarMessage = stringResource(R.string.privovik_number_copied_message)
        val clipboardManager = LocalClipboardManager.current
        // showSnackbar suspends until the snackbar is dismissed, so it has to run in a coroutine
        // instead of blocking the click handler. This scope belongs to the composable and is
        // cancelled when the row leaves composition.
        val coroutineScope = rememberCoroutineScope()
        val copyContentDescription = stringResource(R.string.privovik_number_copy_icon_content_description)

        // Copies the member id and confirms it with a snackbar
        val handleCopy: () -> Unit = {
            clipboardManager.setText(AnnotatedString(memberId))
            coroutineScope.launch {
                // Each tap launches its own call, and the host state shows queued snackbars one
                // after another rather than together.
                snackbarHostState.showSnackbar(snackbarMessage)
            }
        }

        // Role.Button lets accessibility services announce the icon as a button, using
        // copyContentDescription as its label.
        Image(
            painter = painterResource(MainR.drawable.ic_copy_white),
            contentDescription = copyContentDescription,
            modifier = Modifier.clickable(role = Role.Button, onClick = handleCopy)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = memberId,
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily
            )
        )
    }
}
