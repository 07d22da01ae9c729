/*
 * Draws an alert's headline row: shadowed white text that fills the free width, followed by a
 * chevron toggle. The toggle is only drawn when the alert has a subheadline or call-to-action. It
 * keeps no state of its own, because the caller supplies checked and updates it through
 * onCheckedChange. The icon and the accessibility actions both follow that value.
 */
package app.ui.alert

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.cards.TravelAlert
import app.main.R
import theme.OpenSans

@Composable
fun AlertHeadline(alert: TravelAlert, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = 32.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text wrap in the space left beside the toggle instead of pushing the
        // toggle out of the row.
        Text(
            modifier = Modifier
                .weight(1f),
            text = alert.headline,
            style = TextStyle(
                color = Color.White,
                fontSize = 19.sp,
                fontWeight = FontWeight.Light,
                lineHeight = 21.sp,
                fontFamily = OpenSans,
                letterSpacing = (-0.04).sp,
                shadow = Shadow(
                        color = Color(0x330F0F0F),
                        offset = Offset(0f, 7f),
                        blurRadius = 7f
                )
            )
        )
        // The toggle is left out when there is nothing extra to reveal, matching the conditions
        // AlertDetails uses to show those parts.
        if (alert.subHeadline != null || alert.cta != null) {
            IconToggleButton(
                modifier = Modifier
                    .semantics {
                        // The toggle is exposed as a switch and offers collapse when expanded and
                        // expand when collapsed, so accessibility services describe the next step.
                        role = Role.Switch
                        if (checked) {
                            collapse(null, null)
                        } else {
                            expand(null, null)
                        }
                    },
                checked = checked,
                onCheckedChange = onCheckedChange
            ) {
                // The chevron points down when expanded and sideways when collapsed. The image has
                // no description because the toggle's semantics already describe it.
                val iconRes = if (checked) {
                    R.drawable.ic_chevron_down
                } else {
                    R.drawable.ic_chevron_horizontal
                }
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null
                )
            }
        }
    }
}
