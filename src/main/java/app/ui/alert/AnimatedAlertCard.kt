/*
 * Shows a clickable card that cycles through travel alert headlines one at a time. A page index
 * kept in composition state is advanced by a coroutine tied to the alerts list. AnimatedContent
 * reacts to each change by sliding the new headline in from below while the old one slides out
 * upward. A tap anywhere on the row goes to the caller's onClick.
 */
package app.ui.alert

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.cards.TravelAlert
import theme.AppFontFamily
import kotlinx.coroutines.delay
import pl.droidsonroids.gulfair.base.R as BaseR
import pl.droidsonroids.gulfair.main.R
import kotlin.time.Duration.Companion.seconds

/**
 * A card that displays a list of alerts with an animated transition between them.
 *
 * @param modifier The modifier to be applied to the card.
 * @param alerts The list of alerts to display.
 */
@Composable
internal fun AnimatedAlertCard(
    modifier: Modifier = Modifier,
    alerts: List<TravelAlert>,
    onClick: () -> Unit
) {
    // Keying remember on alerts resets the index to 0 whenever a different list is passed, so an
    // index built for an earlier list is not kept.
    var currentPage by remember(alerts) { mutableIntStateOf(0) }

    // Update the current page every 3 seconds, wrapping back to the first one after the last
    LaunchedEffect(alerts) {
        val delayDuration = 3.seconds
        // The loop ends only when LaunchedEffect cancels it, which happens when the card leaves
        // composition or alerts changes; delay is the suspension point where that cancellation
        // takes effect.
        while (true) {
            delay(delayDuration)
            // Wraps to the first alert after the last: with three alerts the pages go 0, 1, 2, 0.
            // With one alert it stays at 0. A new list starts again from 0, since the page is
            // remembered per list.
            currentPage = when (currentPage >= alerts.size - 1) {
                // Using >= rather than == also resets any index that has somehow got past the end,
                // not just the last one.
                true -> 0
                false -> currentPage + 1
            }
        }
    }

    Card(
        shape = RoundedCornerShape(5.dp),
        modifier = modifier
            .padding(horizontal = 24.dp, vertical = 24.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 15.dp)
    ) {
        // The click handler is on the Row rather than the Card, so the whole tinted strip is the
        // tap target, announced as a button with the given label; because padding comes after
        // clickable, the vertical padding is inside the touch area.
        Row(
            modifier = Modifier
                .background(Color(0xCC291F26))
                .fillMaxWidth()
                .clickable(
                    onClickLabel = stringResource(BaseR.string.alert_click_label),
                    role = Role.Button,
                    onClick = onClick
                )
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(14.dp))
            // Both icons pass a null contentDescription, so accessibility services treat them as
            // decorative and read only the headline and the click label.
            Image(
                painter = painterResource(id = R.drawable.ic_info_small),
                contentDescription = null
            )
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the headline all the width left after the fixed spacers and icons,
            // which keeps the chevron at the end. New text enters from twice its height below and
            // old text leaves twice its height upward, so a 16 px line starts 32 px down. clip =
            // false lets both draw outside the bounds while they move. Each page is capped at
            // lastIndex, so a page from an earlier, longer list that is still animating out shows
            // the last headline instead of indexing past the end.
            AnimatedContent(
                targetState = currentPage,
                modifier = Modifier.weight(1f),
                transitionSpec = {
                    (slideInVertically { it * 2 } togetherWith slideOutVertically { -it * 2 })
                        .using(SizeTransform(clip = false))
                }, label = "alertAnimatedContent"
            ) { targetPage ->
                Text(
                    text = alerts[targetPage.coerceAtMost(alerts.lastIndex)].headline,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily,
                        letterSpacing = (-0.48).sp
                    ),
                )
            }
            // Gaps of 14, 10, 6 and 16 dp frame the info icon, headline and chevron.
            Spacer(Modifier.width(6.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_horizontal_small),
                contentDescription = null
            )
            Spacer(Modifier.width(16.dp))
        }
    }
}
