/*
 * Draws a loyalty-tier banner. The tier picks a footer drawable, painted behind the box and scaled
 * to fit, and a localized title string, drawn centered over it in bold white text with a soft drop
 * shadow. Both private lookups are exhaustive when expressions over LoyaltyTier, so adding a tier
 * does not compile until each lookup gets a branch.
 */
package app.privovik.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ffp2.LoyaltyTier
import pl.droidsonroids.gulfair.base.R.string
import pl.droidsonroids.gulfair.main.R.drawable
import theme.DefaultFont

@Composable
fun TierRow(
    modifier: Modifier = Modifier,
    tier: LoyaltyTier
) {
    // ContentScale.Fit keeps the artwork's aspect ratio inside the box, so if the box's
    // proportions differ from the image, part of the box stays unpainted.
    Box(
        modifier = modifier
            .paint(
                painter = painterResource(id = tierFooterRes(tier)),
                contentScale = ContentScale.Fit
            ),
        contentAlignment = Alignment.Center
    ) {
        // Because the text fills the width and has a 20dp end padding, its centered line sits 10dp
        // left of the box's center, over the footer's body rather than over the whole image.
        Text(
            text = stringResource(id = tierTitleRes(tier)),
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(end = 20.dp), //Footer body padding
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = DefaultFont,
                shadow = Shadow(
                    color = Color(0x40000000),
                    offset = Offset(1f, 2f),
                    blurRadius = 3f
                ),
                lineHeight = 32.sp
            )
        )
    }
}

/**
 * Maps each tier to its card title string, and every enum value is covered, so the result is
 * always a string resource id.
 */
private fun tierTitleRes(tier: LoyaltyTier) =
    when (tier) {
        LoyaltyTier.BLUE -> string.home_privovik_blue_tier_card
        LoyaltyTier.SILVER -> string.home_privovik_silver_tier_card
        LoyaltyTier.GOLD -> string.home_privovik_gold_tier_card
        LoyaltyTier.BLACK -> string.home_privovik_black_tier_card
    }

/**
 * Maps each tier to its footer artwork, one drawable per tier, in the same order as the title
 * lookup above.
 */
private fun tierFooterRes(tier: LoyaltyTier) =
    when (tier) {
        LoyaltyTier.BLUE -> drawable.footer_tier_blue
        LoyaltyTier.SILVER -> drawable.footer_tier_silver
        LoyaltyTier.GOLD -> drawable.footer_tier_gold
        LoyaltyTier.BLACK -> drawable.footer_tier_black
    }
