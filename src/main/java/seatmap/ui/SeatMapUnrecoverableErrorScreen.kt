/*
 * Shows a full-screen error page that the back gesture cannot dismiss: a large alert icon loaded
 * from app assets, a heading and message from string resources, a go-back button and an underlined
 * send-feedback link. Leaving the screen is up to the caller through onGoBackClick, and
 * onSendFeedbackClick fires from the link. The content sits in a vertically scrolling column with
 * 20dp between items, so long text or small screens can still reach the button and link.
 */
package seatmap.ui

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import pl.droidsonroids.quatavel.base.R
import theme.primaryFontFamily

/**
 * Both callbacks are passed straight to click handlers and called with no arguments; the screen
 * holds no state beyond its scroll position.
 */
@Composable
fun SeatMapUnrecoverableErrorScreen(
    onSendFeedbackClick: () -> Unit,
    onGoBackClick: () -> Unit
) {
    // While this composable is in the composition, the empty handler consumes every back press, so
    // the system back action does not leave this screen.
    BackHandler {
        // Disable back button
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(
                state = rememberScrollState()
            ),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))
        val context = LocalContext.current
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(Uri.parse("file:///android_asset/alert-circle.svg"))
                .decoderFactory(SvgDecoder.Factory())
                .build(),
            contentDescription = null,
            modifier = Modifier.size(136.dp)
        )
        // Marked as a heading so screen reader users can jump to it; its 20dp top padding adds to
        // the column's 20dp spacing, so the gap below the icon is 40dp.
        Text(
            text = stringResource(R.string.seat_map_pre_screen_unrecoverable_error_title),
            modifier = Modifier
                .semantics { heading() }
                .padding(horizontal = 25.dp)
                .padding(top = 20.dp),
            style = TextStyle(
                color = Color(0xFF14141F),
                fontSize = 25.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = primaryFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 30.sp
            )
        )
        // Alpha 0x99 is about 60% opacity of the title's colour, so the message reads as secondary
        // text.
        Text(
            text = stringResource(R.string.seat_map_pre_screen_unrecoverable_error_message),
            modifier = Modifier.padding(horizontal = 25.dp),
            style = TextStyle(
                color = Color(0x9914141F),
                fontSize = 16.sp,
                fontWeight = FontWeight(350),
                fontFamily = primaryFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )
        Spacer(modifier = Modifier.weight(1f))
        // The button is always enabled and never in its loading state here; pressing it only calls
        // onGoBackClick.
        SeatMapButton(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            title = stringResource(R.string.seat_map_pre_screen_unrecoverable_error_go_back_button_title),
            onClick = onGoBackClick,

            loading = false,
            enabled = true
        )
        // clickable with Role.Button lets accessibility services treat the link as a button, and
        // minimumInteractiveComponentSize grows the touch target to the 48dp Material minimum when
        // the text is smaller; since clickable comes first in the chain, the padding after it is
        // part of the clickable area.
        Text(
            text = stringResource(R.string.seat_map_pre_screen_unrecoverable_error_send_feedback_link),
            modifier = Modifier
                .clickable(
                    role = Role.Button,
                    onClick = onSendFeedbackClick
                )
                .minimumInteractiveComponentSize()
                .padding(horizontal = 16.dp)
                .padding(bottom = 20.dp),
            style = TextStyle(
                color = Color(0xFFA18F63),
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                fontFamily = primaryFontFamily,
                textAlign = TextAlign.Center,
                textDecoration = TextDecoration.Underline,
                lineHeight = 22.4.sp
            )
        )
    }
}
