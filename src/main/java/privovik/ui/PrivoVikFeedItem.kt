/*
 * Renders one PrivoVikProfileOffer as a card: a cropped banner image on top, then a white panel
 * with the summary, headline, a two-line subheadline and a call-to-action button. Pressing the
 * button parses the offer's cta.url and passes it to IntentLauncher.openUri, together with the
 * hosting View taken from composition. The card keeps no state of its own, so everything it shows
 * comes from the offer passed in.
 */
package privovik.ui

import android.net.Uri
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flyer.model.PrivoVikProfileOffer
import theme.bodyFontFamily
import theme.headingFontFamily
import app.intent.IntentLauncher
import coil.compose.AsyncImage

@Composable
fun PrivoVikFeedItem(
    modifier: Modifier = Modifier,
    content: PrivoVikProfileOffer,
) {
    // LocalView gives the View that hosts this composition. It is read here, during composition,
    // because the click lambda below runs outside composition and cannot read composition locals.
    val context = LocalView.current

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 40.dp)
    )
    {
        Column(
            horizontalAlignment = Alignment.Start) {

            // The grey background sits behind the image, so it shows while the image loads or when
            // none can be drawn. Crop scales the image to fill the full width at 163dp height and
            // trims whatever overflows.
            AsyncImage(
                model = content.imageUrl,
                contentDescription = null,
                modifier = Modifier.height(163.dp).fillMaxWidth().background(Color(0xFFD9D9D9)),
                contentScale = ContentScale.Crop,
            )
            Column(modifier = Modifier.background(Color.White).padding(24.dp)) {
                Text(
                    text = content.summary,
                    color = Color(0xFF14141F),
                    style = TextStyle(
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = headingFontFamily,
                    ),
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = content.headline,
                    color = Color(0xFF14141F),
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = bodyFontFamily,
                    ),
                )
                Spacer(modifier = Modifier.height(6.dp))
                // With minLines and maxLines both set to 2, this text always takes two lines of
                // height. A one-line subheadline still leaves an empty second line, and a longer
                // one is cut after the second line with an ellipsis.
                Text(
                    text = content.subHeadline,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2,
                    style = TextStyle(
                        color = Color(0xFF14141F),
                        fontSize = 16.sp,
                        fontFamily = bodyFontFamily,
                    ),
                )

                Spacer(modifier = Modifier.height(32.dp))
                // The composable's modifier parameter is applied to this button, not to the card,
                // which always fills the available width.
                Button(
                    modifier = modifier,
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                    onClick = {
                        openUrl(view = context, offer = content)
                    },
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
                    shape = RoundedCornerShape(3.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF14141F)),
                ) { Text(text = content.cta.label, color = Color.White) }
            }
        }
    }
}

/**
 * Uri.parse does not validate, so whatever string the offer's cta.url holds is passed on to
 * IntentLauncher as is.
 */
private fun openUrl(view: View, offer: PrivoVikProfileOffer) {
    val uri: Uri = Uri.parse(offer.cta.url)
    IntentLauncher.openUri(view, uri)
}
