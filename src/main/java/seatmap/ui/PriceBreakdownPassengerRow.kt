/*
 * Renders one passenger row of a price breakdown card: initials, a seat column that fills the
 * spare width, and a seat number whose text and weight come from the SeatSelectionState. The row's
 * border depends on isLastRow. The last row gets a full border with rounded bottom corners. Other
 * rows draw only their left, top and right lines in drawBehind, after the stroke width is
 * converted to pixels. The two private helpers turn each state into the seat text and its font
 * weight, and both must handle every state.
 */
package seatmap.ui

import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ffp2.LoyaltyTier
import app.seatmap2.SeatSelectionState
import theme.appFontFamily
import pl.droidsonroids.quatavel.base.R

@Composable
internal fun PriceBreakdownPassengerRow(
    modifier: Modifier = Modifier,
    isLastRow: Boolean,
    firstName: String,
    lastName: String,
    loyaltyTier: LoyaltyTier?,
    priceBreakdownSeat: SeatSelectionState
) {
    // The last row closes the card with rounded bottom corners
    val rowModifier = if (isLastRow) {
        // This gives a full rectangle border, but only the bottom corners are rounded.
        Modifier.border(
            width = 1.dp,
            color = Color(0xFFE9E9E9),
            shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
        )
    } else {
        // When this row sits directly above another row, that row's top line serves as the divider
        // between them.
        Modifier.middleRowBorder()
    }
    // The caller's modifier comes first, then the border, then the padding, so the border
    // surrounds the padded area instead of being inset by it.
    Row(
        modifier = modifier
            .then(rowModifier)
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        PriceBreakdownPassengerInitials(
            firstName = firstName,
            lastName = lastName,
            tier = loyaltyTier
        )
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives this column whatever width remains after the initials, the 16dp spacer
        // and, if present, the seat number.
        PriceBreakdownPassengerSeatColumn(
            modifier = Modifier.weight(1f),
            firstName = firstName,
            lastName = lastName,
            priceBreakdownSeat = priceBreakdownSeat
        )
        // A seat kept from a previous session shows neither the spacer nor a seat number, so the
        // seat column extends to the row's end.
        if (priceBreakdownSeat !is SeatSelectionState.AlreadySelectedInPreviousSession) {
            Spacer(Modifier.width(8.dp))
            val seatNumberModifier =
                Modifier.semantics {
                    // The "not selected" text remains on screen but is hidden from accessibility
                    // services.
                    if (priceBreakdownSeat is SeatSelectionState.NotSelected) {
                        invisibleToUser()
                    }
                }
            val seatNumberText = seatNumberText(priceBreakdownSeat)
            Text(
                text = seatNumberText,
                modifier = seatNumberModifier,
                style = TextStyle(
                    fontSize = 16.sp,
                    lineHeight = 20.8.sp,
                    fontFamily = appFontFamily,
                    fontWeight = seatNumberFontWeight(priceBreakdownSeat),
                    color = Color(0xFF14141F)
                )
            )
        }
    }
}

@Composable
private fun seatNumberText(priceBreakdownSeat: SeatSelectionState) =
    when (priceBreakdownSeat) {
        is SeatSelectionState.Regular -> {
            priceBreakdownSeat.id.value
        }

        SeatSelectionState.NotSelected -> {
            stringResource(R.string.seat_map_breakdown_seat_number_not_selected)
        }

        SeatSelectionState.AlreadySelectedInPreviousSession -> {
            ""
        }
    }

/**
 * Only a Regular seat is semibold; both other states use normal weight.
 */
private fun seatNumberFontWeight(priceBreakdownSeat: SeatSelectionState) =
    when (priceBreakdownSeat) {
        is SeatSelectionState.Regular -> FontWeight.SemiBold
        SeatSelectionState.NotSelected, SeatSelectionState.AlreadySelectedInPreviousSession -> FontWeight.Normal
    }

private fun Modifier.middleRowBorder() =
    composed(
        inspectorInfo = debugInspectorInfo { name = "middleRowBorder" }
    ) {
        // composed gives access to LocalDensity, which turns 1.dp into pixels; for example,
        // density 2.0 gives a 2px stroke and a 1px half-stroke.
        val density = LocalDensity.current
        val strokeWidth = 1.dp
        val strokeWidthPx = density.run { strokeWidth.toPx() }
        // Each side line is centered half a stroke in from the edge, so the whole stroke stays
        // inside the row's width.
        val halfStrokeWidth = strokeWidthPx / 2.0f
        this.drawBehind {
            drawBorderLines(halfStrokeWidth, strokeWidthPx)
        }
    }

// Draws the left, top and right edges; the bottom edge is left open
private fun DrawScope.drawBorderLines(
    halfStrokeWidth: Float,
    strokeWidthPx: Float
) {
    val borderColor = Color(0xFFE9E9E9)
    drawLine(
        color = borderColor,
        start = Offset(halfStrokeWidth, 0f),
        end = Offset(halfStrokeWidth, size.height),
        strokeWidth = strokeWidthPx
    )
    // The top line is centered on y = 0 and is not inset, so half of its stroke lies above the
    // row's bounds.
    drawLine(
        color = borderColor,
        start = Offset(0f, 0f),
        end = Offset(size.width, 0f),
        strokeWidth = strokeWidthPx
    )
    // This mirrors the left line, inset by half a stroke from the right edge.
    drawLine(
        color = borderColor,
        start = Offset(size.width - halfStrokeWidth, 0f),
        end = Offset(size.width - halfStrokeWidth, size.height),
        strokeWidth = strokeWidthPx
    )
}
