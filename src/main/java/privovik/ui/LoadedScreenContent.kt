/*
 * Emits the profile sections one after another with no container of its own, so the caller's
 * layout stacks them. uiSettings supplies texts and colours to every section. details only decides
 * whether the header shows and feeds it. Each feed item becomes an offer card under a heading.
 */
package privovik.ui

import android.graphics.Color.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flyer.model.PrivoVikProfileViewState
import theme.headingFontFamily

/**
 * The loaded profile: header with the loyalty card (when the account is known), the miles
 * buttons, then the current offers on the feed's offers colour. Call it only once
 * [PrivoVikProfileViewState.uiSettings] is set.
 */
@Composable
internal fun LoadedScreenContent(
    state: PrivoVikProfileViewState,
    onRedeemFlightsClick: () -> Unit,
    onBuyMilesClick: () -> Unit,
    onClaimMilesClick: () -> Unit,
    onTransferMilesClick: () -> Unit,
    onMileageCalculatorClick: () -> Unit,
    onMyActivityClick: () -> Unit,
    onInviteAndEarnClick: () -> Unit,
    snackbarHost: SnackbarHostState,
) {
    // Throws IllegalArgumentException when uiSettings is null, so the caller must show another
    // state until the settings arrive.
    val uiSettings = requireNotNull(state.uiSettings)

    // Without details the header is skipped and the buttons come first.
    state.details?.let { details ->
        PrivoVikHeader(details = details, uiSettings = uiSettings, snackbarHostState = snackbarHost)
    }

    PrivoVikButtonsSection(
        onRedeemFlightsClick = onRedeemFlightsClick,
        onBuyMilesClick = onBuyMilesClick,
        onClaimMilesClick = onClaimMilesClick,
        onTransferMilesClick = onTransferMilesClick,
        onMileageCalculatorClick = onMileageCalculatorClick,
        onMyActivityClick = onMyActivityClick,
        onInviteAndEarnClick = onInviteAndEarnClick,
        uiSettings = uiSettings,
    )

    // No offers, no offers section.
    if (state.feed.isNotEmpty()) {
        // An unparsable colour from the feed falls back to the screen's grey.
        val offersBackground = runCatching { Color(parseColor(uiSettings.backgroundColorCurrentOffers)) }
            .getOrDefault(Color(0xFFF3F3F3))
        // The padding sits inside the background, so the offers colour reaches the edges while the
        // content is inset by 20 dp at the sides and 24 dp at the top and bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(offersBackground)
                .padding(horizontal = 20.dp, vertical = 24.dp),
        ) {
            Text(
                text = uiSettings.headerCurrentOffers,
                style = TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = headingFontFamily,
                ),
            )
            // A 20 dp spacer precedes every offer, including the first, so it also separates the
            // heading from the first card.
            state.feed.forEach { offer ->
                Spacer(modifier = Modifier.height(20.dp))
                PrivoVikFeedItem(content = offer)
            }
        }
    }
}
