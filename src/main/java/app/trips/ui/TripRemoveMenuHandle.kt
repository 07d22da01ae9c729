/*
 * Draws a row of three small circular dots as a tappable handle. It exposes a click label and the
 * Button role to accessibility services, and stops responding when `enabled` is false.
 */
package app.trips.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import pl.droidsonroids.gulfair.base.R

@Composable
fun TripRemoveMenuHandle(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean
) {

    // clickable comes before padding, so the padding counts as touch area. The dots and spacers
    // give 3×6 + 3×3 = 27dp of width, which grows to 49dp with the 22dp end padding. The height is
    // 6 + 14 + 28 = 48dp.
    Row(
        modifier =
            modifier.clickable(
                onClick = onClick,
                enabled = enabled,
                onClickLabel = stringResource(R.string.my_trips_remove_handle_click_label),
                role = Role.Button,
            ).padding(start = 0.dp, top = 14.dp, end = 22.dp, bottom = 28.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Three dots forming the handle
        repeat(3) {
            Box(
                modifier =
                    Modifier
                        .size(6.dp)
                        .background(Color(0xCCFFFFFF), CircleShape)
                        .shadow(6.dp)
            )
            // The spacer also follows the last dot, which adds 3dp to the right of the handle.
            Spacer(Modifier.width(3.dp))
        }
    }
}
