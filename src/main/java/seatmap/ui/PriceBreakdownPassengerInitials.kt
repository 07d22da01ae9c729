/*
 * Draws a passenger's two-letter initials inside a 48 dp circle whose colours depend on the
 * loyalty tier. A null tier gives a white circle with a grey outline, and each tier has its own
 * fill and text colour. The initials are hidden from accessibility services, so they add nothing
 * to what a screen reader announces.
 */
package seatmap.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.DefaultFont
import app.ffp2.LoyaltyTier

/**
 * Builds the initials from the first character of each name, uppercased. For example, "anna" and
 * "nowak" give "AN". Both names must be non-empty.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
@Suppress("MagicNumber")
internal fun PriceBreakdownPassengerInitials(
    modifier: Modifier = Modifier,
    tier: LoyaltyTier?,
    firstName: String,
    lastName: String,
) {
    val background = backgroundColor(tier)
    val textColor = textColor(tier)
    Text(
        text = "${firstName.first().uppercaseChar()}${lastName.first().uppercaseChar()}",
        modifier = modifier
            .clearAndSetSemantics { invisibleToUser() }
            .size(48.dp)
            .background(
                color = Color(background),
                shape = CircleShape
            )
            .run {
                // Only the null-tier case gets a 1 dp grey outline. Tiered circles draw their fill
                // alone.
                if (tier == null) border(
                    width = 1.dp,
                    color = Color(0xFFADADAD),
                    shape = CircleShape
                ) else this
            }
            .wrapContentSize(),
        style = TextStyle(
            color = Color(textColor),
            fontSize = 16.sp,
            fontFamily = DefaultFont,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.8.sp,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Returns ARGB values as Long. The caller wraps them in Color.
 */
private fun backgroundColor(tier: LoyaltyTier?) = when (tier) {
    null -> 0xFFFFFFFF
    LoyaltyTier.BLACK -> 0xFF2E2A22
    LoyaltyTier.GOLD -> 0xFFAD9D73
    LoyaltyTier.SILVER -> 0xFF949CA6
    LoyaltyTier.BLUE -> 0xFF5A5A61
}

/**
 * SILVER is the only tier here with dark text. BLACK, GOLD and BLUE use white text.
 */
private fun textColor(tier: LoyaltyTier?) = when (tier) {
    null -> 0xFF676767
    LoyaltyTier.BLACK, LoyaltyTier.GOLD -> 0xFFFFFFFF
    LoyaltyTier.SILVER -> 0xFF202020
    LoyaltyTier.BLUE -> 0xFFFFFFFF
}
