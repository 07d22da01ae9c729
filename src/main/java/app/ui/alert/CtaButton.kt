/*
 * Shows a call-to-action as a horizontally padded Material 3 button with a fixed container color
 * and the Cta's label. A tap parses the Cta's url into a Uri and passes it to IntentLauncher
 * together with the hosting Android View.
 */
package app.ui.alert

import android.net.Uri
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.home.cards.Cta
import app.intent.IntentLauncher
import theme.DefaultFont

@Composable
fun CtaButton(
    cta: Cta,
) {
    // The View is read here during composition because the onClick lambda runs outside
    // composition, where CompositionLocals cannot be read.
    val view = LocalView.current
    Button(
        onClick = { openUrl(view, cta) },
        modifier = Modifier.padding(horizontal = 32.dp),
        colors = ButtonDefaults
            .buttonColors(
                containerColor = Color(0xFFA18E64),
            ),
    ) {
        Text(
            text = cta.label,
            style = TextStyle(
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Light,
                fontFamily = DefaultFont,
                letterSpacing = (-0.04).em,
            ),
        )
    }
}

private fun openUrl(
    view: View,
    cta: Cta,
) {
    // Uri.parse does not validate the string, so a malformed url still reaches IntentLauncher.
    val uri = Uri.parse(cta.url)
    IntentLauncher.openUri(view, uri)
}
