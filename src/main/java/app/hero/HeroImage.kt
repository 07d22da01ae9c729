/*
 * Loads the banner image from a URL with Coil and crops it to fill a full-width frame with a 0.8
 * width-to-height ratio. After the image is drawn, its top and bottom edges are darkened with
 * vertical gradient scrims.
 */
package app.hero

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import coil.compose.AsyncImage

@Composable
fun BoxScope.HeroImage(url: String) {
    AsyncImage(
        model = url,
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.Center)
            .aspectRatio(0.8f)
            .drawWithContent(::drawGradientOverlay)
            .semantics { role = Role.Image },
        contentScale = ContentScale.Crop,
        contentDescription = null,
    )
}

/**
 * This is half-opaque black fading to transparent, used for the top band.
 */
private val topGradientColors = listOf(Color(0x80000000), Color.Transparent)
/**
 * This runs from transparent down to roughly 85%-opaque black, used for the bottom band.
 */
private val bottomGradientColors = listOf(Color.Transparent, Color(0xD9000000))

private fun drawGradientOverlay(scope: ContentDrawScope) {
    // The content is drawn first so both gradients paint over the image rather than under it.
    scope.drawContent()
    // No size is given, so this rect covers the whole area. The gradient ends at 20% of the height
    // and its last colour is transparent, so everything below that point stays clear.
    scope.drawRect(
        brush = Brush.verticalGradient(
            colors = topGradientColors,
            startY = 0f,
            endY = scope.size.height * 0.2f
        )
    )
    // This covers the lowest 40% of the image. For a 500 px tall image it starts at y = 300 and
    // spans 200 px. With no endY, the gradient reaches its darkest colour at the bottom edge.
    scope.drawRect(
        brush = Brush.verticalGradient(
            colors = bottomGradientColors,
            startY = scope.size.height - (scope.size.height * 0.4f)
        ),
        topLeft = Offset(0f, scope.size.height - (scope.size.height * 0.4f)),
        size = Size(scope.size.width, scope.size.height * 0.4f)
    )
}
