/*
 * Renders one promotional card from an InfoCard model as a vertical stack: a full-width image, a
 * one-line headline, a two-line subheadline and an outlined call-to-action button, all over a
 * background parsed from the model's color string. Every displayed value comes from the content
 * parameter. The only value read from composition is the current View, which the button's click
 * handler passes to IntentLauncher together with the parsed CTA URL. Nothing is remembered between
 * recompositions.
 */
package app.home.ui

import app.flyer.model.InfoCard as InfoCardContent
import android.graphics.Color
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import theme.DefaultFont
import app.intent.IntentLauncher

/**
 * The caller's modifier applies only to the outer Card, and every inner element builds its own
 * Modifier chain from scratch.
 */
@Composable
fun InfoCard(
    modifier: Modifier = Modifier,
    content: InfoCardContent,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
    ) {
        // Color.parseColor throws IllegalArgumentException for a string it does not recognise, so
        // a malformed backgroundColor makes composition fail instead of falling back to a default.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(color = ComposeColor(Color.parseColor(content.backgroundColor)))
        ) {
            // Height follows width at a 1.775 ratio, so a card 355dp wide gets an image 200dp
            // tall. FillHeight scales the picture to that height, so it may be cropped or leave
            // gaps at the sides. No content description is supplied, so screen readers get only
            // the Image role.
            AsyncImage(
                model = content.imageUrl,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(ratio = 1.775f)
                        .semantics { role = Role.Image },
                contentScale = ContentScale.FillHeight,
                contentDescription = null,
            )

            // Line height equals the 28sp font size and the headline is capped at one line with an
            // ellipsis, so a long headline is truncated rather than pushing the layout down.
            Text(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 20.dp),
                style =
                    TextStyle(
                        color = ComposeColor.White,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = DefaultFont,
                        lineHeight = 28.sp,
                    ),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                minLines = 1,
                text = content.headline,
            )

            Spacer(modifier = Modifier.height(12.dp))

            // minLines and maxLines are both 2, so this block always takes the height of two
            // 20.88sp lines (about 41.76sp) whether the text is short or long, which keeps the
            // button at the same vertical position.
            Text(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                style =
                    TextStyle(
                        color = ComposeColor.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = DefaultFont,
                        lineHeight = 20.88.sp,
                    ),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                text = content.subHeadline,
            )

            // The View is read here because CompositionLocals cannot be accessed inside the
            // onClick lambda, which captures it instead.
            val context = LocalView.current

            // cta.url is parsed only when the button is clicked, not during composition. Uri.parse
            // does not validate its input, so whatever string the model holds is handed on to
            // IntentLauncher.openUri.
            OutlinedButton(
                onClick = {
                    val url = Uri.parse(content.cta.url)

                    IntentLauncher.openUri(context, url)
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 12.dp, bottom = 20.dp),
                shape = RoundedCornerShape(5.dp),
                colors =
                    ButtonDefaults.outlinedButtonColors(
                        containerColor = ComposeColor(0xFFFEFEFE),
                    ),
                border = BorderStroke(width = 1.dp, color = ComposeColor(0xFFA18E64)),
                contentPadding =
                    PaddingValues(
                        horizontal = 16.dp,
                        vertical = 12.dp,
                    ),
            ) {
                // The label fills the button's width, so TextAlign.Center centers it across the
                // whole button. Its color matches the border.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    style =
                        TextStyle(
                            color = ComposeColor(0xFFA18E64),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = DefaultFont,
                            textAlign = TextAlign.Center,
                        ),
                    text = content.cta.label,
                )
            }
        }
    }
}
