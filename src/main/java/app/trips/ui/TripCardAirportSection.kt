/*
 * Renders the airport row of a trip card. The left column shows the trip's date range and airport
 * name, and the right column shows the booking reference, which copies itself to the clipboard
 * when tapped. Every string is resolved during composition, because stringResource cannot be
 * called from a click handler. Those strings are then passed to copyBookingReference, which runs
 * on click together with the remembered coroutine scope and the caller's snackbar host.
 */
package app.trips.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.di2.formatZonedDayMonth
import theme.Adelle
import theme.WorkSans
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.trips.model.Trip
import pl.droidsonroids.gulfair.base.R
import pl.droidsonroids.gulfair.trips.R.drawable

@Composable
fun TripCardAirportSection(
    modifier: Modifier = Modifier,
    item: Trip,
    snackbarHostState: SnackbarHostState
) {
    // The scope is tied to this composition, so a snackbar coroutine still pending when the card
    // leaves the screen is cancelled with it.
    val scope = rememberCoroutineScope()
    val clipboardManager = LocalClipboardManager.current

    // With no end date only the start day is shown; otherwise both dates fill the range pattern.
    // The whole result is uppercased, including any literal text in the pattern.
    val dateRangeText =
        if (item.endDate == null) {
            item.startDate.formatZonedDayMonth()
        } else {
            stringResource(
                R.string.my_trips_card_date_range_pattern,
                item.startDate.formatZonedDayMonth(),
                item.endDate!!.formatZonedDayMonth()
            )
        }.uppercase()
    // Resolved here rather than in the click lambda, which is not composable, and handed to
    // copyBookingReference as a plain string.
    val copiedString = stringResource(R.string.my_trips_card_booking_reference_copied_message)
    val bookingReferenceCopyClickLabel =
        stringResource(R.string.my_trips_card_booking_reference_copy_click_label)

    val bookingReferenceLabel =
        stringResource(R.string.my_trips_card_booking_reference_label)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The 0.55 and 0.45 weights split whatever width is left after the 8dp spacer. For
        // example, on a 360dp wide row the 20dp side padding leaves 320dp, minus 8dp gives 312dp,
        // so the left column gets about 171.6dp and the right about 140.4dp.
        Column(
            modifier = Modifier.weight(0.55f)
        ) {
            Text(
                text = dateRangeText,
                style = TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 11.sp,
                    fontFamily = WorkSans,
                    fontWeight = FontWeight(700),
                    letterSpacing = 0.08.em,
                )
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = item.airportName,
                style = TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 19.sp,
                    fontFamily = Adelle,
                    fontWeight = FontWeight(500),
                    lineHeight = 26.6.sp,
                ),
                modifier = Modifier.padding(top = 1.8.dp)
            )
        }
        Spacer(Modifier.width(8.dp))
        // The whole column is the tap target. The click label and Role.Button let accessibility
        // services announce it as a copy action.
        Column(
            modifier = Modifier
                .weight(0.45f)
                .clickable(
                    onClickLabel = bookingReferenceCopyClickLabel,
                    role = Role.Button,
                    onClick = {
                        copyBookingReference(
                            clipboardManager,
                            item,
                            scope,
                            snackbarHostState,
                            copiedString
                        )
                    }
                )
        ) {
            Text(
                text = bookingReferenceLabel,
                style = TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 12.sp,
                    fontFamily = WorkSans,
                    fontWeight = FontWeight(600),
                    lineHeight = 13.8.sp,
                    letterSpacing = -0.01.em,
                )
            )
            Spacer(Modifier.height(4.dp))
            Row {
                // The content description is null, so screen readers skip the icon; the column's
                // click label already describes what tapping does.
                Image(
                    painterResource(drawable.ic_pnr_copy),
                    contentDescription = null,
                )
                Spacer(Modifier.width(7.dp))
                // Centered vertically against the copy icon. Centering the line height without
                // trimming keeps the full 19.2sp line box, so the text stays aligned with the
                // icon.
                Text(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = item.bookingReference,
                    style = TextStyle(
                        color = Color(0xFF14141F),
                        fontSize = 16.sp,
                        fontFamily = WorkSans,
                        fontWeight = FontWeight(700),
                        lineHeight = 19.2.sp,
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.None
                        ),
                    )
                )
            }
        }
    }
}

/**
 * Copies the reference before showing the confirmation, so the message only appears after the
 * clipboard has been set.
 */
private fun copyBookingReference(
    clipboardManager: ClipboardManager,
    item: Trip,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    copiedMessage: String
) {
    clipboardManager.setText(AnnotatedString(item.bookingReference))
    scope.launch {
        // showSnackbar suspends until the snackbar is dismissed, so it runs in a launched
        // coroutine instead of blocking the click handler.
        snackbarHostState.showSnackbar(copiedMessage)
    }
}
