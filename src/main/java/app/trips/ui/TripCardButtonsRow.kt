/*
 * Lays out the card's two action buttons side by side with equal widths inside 20dp horizontal
 * padding. Both buttons report the trip's booking reference to their callback. Only check-in can
 * be disabled, and it takes its state from `item.canCheckIn`. Manage is always enabled.
 */
package app.trips.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.trips.model.Trip
import pl.droidsonroids.gulfair.base.R

@Composable
fun TripCardButtonsRow(
    modifier: Modifier = Modifier,
    item: Trip,
    onCheckInClick: (String) -> Unit,
    onManageClick: (String) -> Unit
) {
    Row(
        modifier =
            modifier
                .padding(horizontal = 20.dp)
    ) {
        // weight(1f) on both buttons splits the width left after the 12dp spacer evenly. For
        // example, a 300dp row gives each button 144dp.
        Button(
            onClick = { onCheckInClick(item.bookingReference) },
            modifier = Modifier.weight(1f),
            enabled = item.canCheckIn,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFA18F63),
                disabledContainerColor = Color(0xFFB6B6B6)
            ),
            shape = RoundedCornerShape(3.dp),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            content = {
                Text(stringResource(R.string.trips_check_in))
            }
        )
        Spacer(Modifier.width(12.dp))
        // No `enabled` argument is passed here, so manage stays tappable whatever the trip state.
        Button(
            onClick = { onManageClick(item.bookingReference) },
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF14141F)
            ),
            shape = RoundedCornerShape(3.dp),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            content = {
                Text(stringResource(R.string.trips_manage))
            }
        )
    }
}
