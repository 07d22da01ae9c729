/*
 * Shows a full-width modal bottom sheet that warns about an exit-row seat, with the seat value
 * formatted into the title. The caller owns the SheetState and both callbacks: the close icon and
 * outside taps or swipes all report through onDismissRequest, while the bottom button only
 * forwards onButtonClick. The sheet never hides itself, so the caller must change state to remove
 * it.
 */
package seatmap.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.quatavel.base.R
import theme.DefaultFont

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExitRowAlertModalBottomSheet(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onButtonClick: () -> Unit,
    sheetState: SheetState,
    seat: String,
) {
    // With dragHandle null no grab bar is drawn, so the close icon is the only visible dismiss
    // control; Dp.Unspecified drops the default width cap so the sheet spans wide screens edge to
    // edge.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        containerColor = Color.White,
        dragHandle = null,
    ) {
        // The formatted title is computed once and used for both the visible heading and the pane
        // title, so screen readers announce the same text that is shown.
        val sheetTitle = stringResource(R.string.seat_map_exit_row_sheet_title, seat)
        // navigationBarsPadding keeps the button above the system navigation bar, and paneTitle
        // marks the column as a pane for accessibility services.
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(bottom = 12.dp)
                .semantics { paneTitle = sheetTitle },
        ) {
            Spacer(Modifier.height(3.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.width(16.dp))
                // weight(1f) gives the title all width left after the fixed spacers and icon,
                // which pins the close button to the right edge; long titles wrap instead of
                // pushing it off screen.
                Text(
                    modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                    text = sheetTitle,
                    style = TextStyle(
                        color = Color(0xFF14141F),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = DefaultFont,
                        lineHeight = 22.sp,
                    ),
                )
                // Top alignment keeps the close button beside the first title line when the title
                // wraps, rather than centred against several lines.
                IconButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.align(Alignment.Top),
                ) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
                Spacer(Modifier.width(3.dp))
            }
            Spacer(Modifier.height(3.dp))
            // A 0.5dp line separates the header from the message body.
            HorizontalDivider(
                thickness = 0.5.dp,
                color = Color(0xFFE3DEDB),
            )
            Spacer(Modifier.height(12.dp))
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(R.string.seat_map_exit_row_sheet_message),
                style = TextStyle(
                    color = Color(0xFF363636),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = DefaultFont,
                    lineHeight = 20.sp,
                ),
            )
            Spacer(Modifier.height(16.dp))
            // The caller's onButtonClick is passed through unchanged, so whether the sheet closes
            // after this button is up to that callback.
            SeatMapButton(
                modifier = modifier.fillMaxWidth(),
                title = stringResource(R.string.seat_map_exit_row_sheet_button),
                onClick = onButtonClick,
                false,
                true,
            )
        }
    }
}
