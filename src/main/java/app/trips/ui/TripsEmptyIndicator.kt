/*
 * Builds the empty state for the trips screen. It shows an SVG illustration loaded from the app's
 * assets through Coil, followed by a title and subtitle centered below it. The composable emits
 * its spacers, image and column as siblings without a container of its own. Their arrangement
 * therefore depends on the layout that calls it.
 */
package app.trips.ui

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.bodyFontFamily
import theme.titleFontFamily
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.svg.SvgDecoder
import pl.droidsonroids.gulfair.base.R
import androidx.compose.material3.Text

private val emptyStateIllustrationUri: Uri = Uri.parse("file:///android_asset/trips_empty_state.svg")

@Composable
fun TripsEmptyIndicator() {
    Spacer(modifier = Modifier.height(64.dp))
    // SvgDecoder.Factory is attached to this request so the .svg asset can be decoded. A null
    // contentDescription keeps the illustration out of the accessibility text.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(emptyStateIllustrationUri)
            .decoderFactory(SvgDecoder.Factory())
            .build(),
        contentDescription = null,
        modifier = Modifier.padding(horizontal = 64.dp)
    )
    Spacer(modifier = Modifier.height(20.dp))
    // mergeDescendants makes accessibility services treat the title and subtitle as a single node
    // and read them together.
    Column(modifier = Modifier.semantics(mergeDescendants = true) {}, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.my_trips_empty_indicator_title), modifier = Modifier.padding(horizontal = 24.dp), style = TextStyle(color = Color(0xFF14141F), fontSize = 25.sp, lineHeight = 30.sp, fontWeight = FontWeight.Thin, fontFamily = titleFontFamily, textAlign = TextAlign.Center))
        Text(stringResource(R.string.my_trips_empty_indicator_subtitle), modifier = Modifier.padding(horizontal = 24.dp), style = TextStyle(color = Color(0xFF14141F), fontSize = 16.sp, lineHeight = 19.2.sp, fontWeight = FontWeight(350), fontFamily = bodyFontFamily, textAlign = TextAlign.Center))
    }
}
