/*
 * Draws the home screen's login prompt card: a dark panel with a centered title, a subtitle and
 * two equal-width buttons. LoginCard builds the card and passes two callbacks to the private
 * ButtonBar, which lays the buttons side by side. The login callback comes from the caller. The
 * register callback is built locally: it reads a URL from string resources and opens it through
 * IntentLauncher with the current view.
 */
package app.home.ui

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.intent.IntentLauncher
import pl.droidsonroids.gulfair.base.R
import theme.appFontFamily

/**
 * Each button gets weight 1f, so the two split the row width left after the 12 dp spacer equally.
 * Both use square corners and the same gold tone, as the fill on the primary button and as the
 * border on the secondary one.
 */
@Composable
private fun ButtonBar(
    modifier: Modifier = Modifier,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    Row(
        modifier = modifier
    ) {
        Button(
            modifier = Modifier.weight(1f),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFA18E64)
            ),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 64.dp),
            onClick = onPrimaryClick,
            content = LoginCardComposables.loginButtonContent
        )

        Spacer(Modifier.width(12.dp))

        // The outlined button is given buttonColors with a near-white container, so it is filled
        // rather than transparent, and the gold border draws its edge.
        OutlinedButton(
            modifier = Modifier.weight(1f),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFFEFEFE)
            ),
            border = BorderStroke(1.dp, Color(0xFFA18E64)),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 64.dp),
            onClick = onSecondaryClick,
            content = LoginCardComposables.signupButtonContent
        )
    }
}


@Composable
fun LoginCard(
    modifier: Modifier = Modifier,
    onLoginClick: () -> Unit,
) {
    // The host view is used later both to read resources and as the argument to IntentLauncher.
    val view = LocalView.current

    // The padding is added to the caller's modifier, so it insets the card from its surroundings
    // rather than its content; the column's own padding handles the spacing inside the card.
    Card(
        modifier = modifier.padding(horizontal = 20.dp, vertical = 32.dp),
        shape = RoundedCornerShape(5.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 15.dp)
    ) {
        Column(
            modifier = Modifier
                .background(Color(0xFF4B4249))
                .fillMaxWidth()
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                textAlign = TextAlign.Center,
                text = stringResource(R.string.home_login_card_title),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    letterSpacing = -0.04.em
                )
            )

            Text(
                text = stringResource(R.string.home_login_card_subtitle),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    letterSpacing = -0.04.em
                ),
            )

            Spacer(Modifier.height(16.dp))

            // Keyed on view, remember keeps the same lambda instance across recompositions until
            // the view changes, so ButtonBar gets a stable callback.
            val onRegisterClick: () -> Unit = remember(view) {
                {
                    // The URL string is resolved only when the button is clicked, not during
                    // composition, and is then parsed into a Uri for launching.
                    view
                        .resources
                        .getString(R.string.more_options_register_url)
                        .let { IntentLauncher.openUri(view, Uri.parse(it)) }
                }
            }

            ButtonBar(
                onPrimaryClick = onLoginClick,
                onSecondaryClick = onRegisterClick
            )
        }
    }
}
