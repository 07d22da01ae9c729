/*
 * Draws a full-size elevated card that shows an error's icon, title and subtitle, all taken as
 * resource ids from the given ErrorState and centred in a padded column. The optional callback
 * decides whether a gold retry button is drawn. Its label comes from the shared lambda in
 * ErrorSectionLambdas, so the button text is styled there rather than here. With no arguments the
 * card shows the NetworkIssues state and no button.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.ui.ErrorState
import theme.DefaultFont
import pl.droidsonroids.quatavel.base.R

@Composable
fun ErrorSection(
    modifier: Modifier = Modifier,
    errorState: ErrorState = ErrorState.NetworkIssues,
    onTryAgainClick: (() -> Unit)? = null
) {
    // fillMaxSize comes before padding, so the card takes the whole available space and is then
    // inset by 16dp on each side.
    Card(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Box {
            Column(
                modifier = Modifier.padding(48.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services read only the title and subtitle.
                Image(
                    painter = painterResource(errorState.iconRes),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.height(32.dp))
                // Title and subtitle share color, font and centring and differ only in size,
                // weight and letter spacing.
                Text(
                    text = stringResource(errorState.titleRes),
                    style = TextStyle(
                        color = colorResource(R.color.dark_blue),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = DefaultFont,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(errorState.subtitleRes),
                    style = TextStyle(
                        color = colorResource(R.color.dark_blue),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = DefaultFont,
                        letterSpacing = 0.25.sp,
                        textAlign = TextAlign.Center
                    )
                )
                // This gap is kept even when no button follows, so the bottom spacing does not
                // depend on the callback.
                Spacer(modifier = Modifier.height(36.dp))
                // Passing null hides the retry action entirely; a non-null lambda is handed
                // straight to the button's onClick.
                if (onTryAgainClick != null) {
                    Button(
                        onClick = onTryAgainClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp),
                        shape = RoundedCornerShape(2.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.gold)
                        ),
                        content = ErrorSectionLambdas.getErrorButtonLambda()
                    )
                }
            }
        }
    }
}
