/*
 * Draws one tappable tile: an icon, then a two-line white label, on a teal button whose start side
 * is darkened by a gradient that fades out toward the end. The caller sets the size through the
 * modifier and supplies the drawable, text and click handler. The only thing the tile keeps
 * between recompositions is its remembered gradient brush.
 */
package privovik.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily

@Composable
fun PrivoVikButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    label: String,
    onClick: () -> Unit
) {
    // Content padding is zeroed so the inner Row sets all spacing itself and its gradient
    // background starts at the button's own edge rather than inside the default inset.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF00948F)),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
        contentPadding = PaddingValues(0.dp)
    ) {
        // Darkening overlay that fades out across the button
        val gradient = remember {
            // Held in remember so the brush is built once per tile and reused on recomposition; it
            // runs from partly transparent black to fully transparent.
            Brush.horizontalGradient(
                listOf(
                    Color(0x4D000000),
                    Color(0x00000000)
                )
            )
        }
        Row(
            modifier = Modifier
                .background(gradient)
                .padding(horizontal = 18.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // read only the label.
            Image(painter = painterResource(iconRes), contentDescription = null)
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the label all the width left after the icon and the 12 dp gap; with
            // minLines and maxLines both 2, a short label still reserves two lines and a longer
            // one is cut with an ellipsis, so tiles match in height.
            Text(
                modifier = Modifier.weight(1f),
                text = label,
                style = TextStyle(
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                    fontSize = 16.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2
            )
        }
    }
}
