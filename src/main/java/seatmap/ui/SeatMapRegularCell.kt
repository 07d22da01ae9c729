/*
 * Draws one seat-map cell: a rounded box at least 44 by 44 dp that is either outlined in the
 * available-seat color or filled with a given color, and that holds a text label, a bassinet icon
 * or nothing. An outer box adds optional click handling and the minimum touch target size. It can
 * also lay a half-transparent light overlay across the whole cell.
 */
package seatmap.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import pl.droidsonroids.gulfair.seatmap.R
import theme.SeatColors

/**
 * colors picks the fill, and null means an outline only. label takes priority over isBassinet, and
 * the cell stays empty if neither is set. textColor is used only when a label is shown.
 */
@Composable
internal fun SeatMapRegularCell(
    modifier: Modifier = Modifier,
    colors: Color? = null,
    onClick: (() -> Unit)? = null,
    isBassinet: Boolean = false,
    label: String? = null,
    showDivider: Boolean = true,
    textColor: Color,
) {
    Box(
        modifier =
            modifier
                .then(
                    if (onClick != null) {
                        // Only a non-null onClick makes the cell clickable. Without one, the outer
                        // box gets no click handling.
                        Modifier.clickable(onClick = onClick)
                    } else {
                        Modifier
                    },
                )
                .minimumInteractiveComponentSize(),
    ) {
        Box(
            modifier =
                Modifier
                    .sizeIn(minWidth = 44.dp, minHeight = 44.dp)
                    .align(Alignment.Center)
                    .then(
                        if (colors == null) {
                            Modifier.border(
                                1.dp,
                                SeatColors.available(),
                                RoundedCornerShape(5.dp),
                            )
                        } else {
                            Modifier.background(colors, RoundedCornerShape(5.dp))
                        },
                    ),
        ) {
            if (label != null) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = label,
                    style =
                        TextStyle(
                            color = textColor,
                            fontSize = 19.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = appFontFamily,
                            textAlign = TextAlign.Center,
                        ),
                )
            } else if (isBassinet) {
                // contentDescription is null, so accessibility services do not announce the
                // bassinet icon.
                Icon(
                    painter = painterResource(R.drawable.ic_seatmap_bassinet),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }

        // Translucent overlay over the whole cell
        if (!showDivider) {
            // matchParentSize sizes the overlay to the outer box after its content is measured, so
            // it covers the inner cell without enlarging it. An alpha of 0x80 is about half
            // opacity.
            Box(
                Modifier
                    .matchParentSize()
                    .background(Color(0x80F3F3F3)),
            )
        }
    }
}
