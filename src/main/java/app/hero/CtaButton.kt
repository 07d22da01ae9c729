/*
 * Renders a call-to-action button; a tap parses the CTA's url into a Uri and passes it, with the
 * hosting view, to IntentLauncher.openUri.
 */
package app.hero

import android.net.Uri
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import app.home.cards.Cta
import app.home.ui.ElevatedButton
import app.intent.IntentLauncher

@Composable
fun CtaButton(cta: Cta) {
    val view = LocalView.current

    ElevatedButton(
        label = cta.label,
        onClick = { openUri(view, cta) }
    )
}


private fun openUri(view: View, cta: Cta) {
    Uri.parse(cta.url)
        .let { uri -> IntentLauncher.openUri(view, uri) }
}
