/*
 * Draws one labelled cell: a 32dp square that can be filled, outlined and hold a centred icon,
 * followed by a bold centred title and an optional grey subtitle. Each optional argument left null
 * simply drops its piece. So a call with only a title gives an empty, transparent square above the
 * text.
 */
package seatmap.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily

/**
 * Only title is required; iconRes, when given, must be a drawable resource id because it is passed
 * straight to painterResource.
 */
@Composable
fun LabeledSeatMapCell(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    @DrawableRes iconRes: Int? = null,
    backgroundColor: Color? = null,
    borderColor: Color? = null
) {
    // wrapContentSize keeps the column at its children's size, and merging descendant semantics
    // lets accessibility services read the title and subtitle as one node; the icon has no content
    // description, so it adds nothing to what is announced.
    Column(
        modifier = modifier
            .wrapContentSize()
            .semantics(mergeDescendants = true) {},
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each optional style is chained with then(), falling back to the empty Modifier when its
        // colour is null; background comes before border so the 1dp outline is painted over the
        // fill, and both use the same 5dp rounded shape so their edges line up.
        Box(
            modifier = Modifier
                .size(32.dp)
                .then(
                    if (backgroundColor != null) Modifier.background(
                        backgroundColor,
                        RoundedCornerShape(5.dp)
                    ) else Modifier
                )
                .then(
                    if (borderColor != null) Modifier.border(
                        1.dp,
                        borderColor,
                        RoundedCornerShape(5.dp)
                    ) else Modifier
                )
        ) {
            // The image has no size modifier, so it takes the drawable's own size within the 32dp
            // box and is centred there.
            iconRes?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = title, style = TextStyle(
                color = Color(0xFF000000),
                fontSize = 12.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center
            )
        )
        // Title and subtitle share size, font family and centring and differ only in colour and
        // weight, black extra-bold against grey bold; a null subtitle adds no space below the
        // title.
        subtitle?.let {
            Text(
                text = it,
                style = TextStyle(
                    color = Color(0xFF676767),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
