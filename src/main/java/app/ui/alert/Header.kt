/*
 * Draws the travel-alerts title bar: an info icon, a title marked as a heading, and a close icon
 * in one full-width row. It holds no state. Closing is left entirely to the
 * onTravelAlertsCloseClick callback, so the caller decides what dismissal does. Both images have
 * no content description, so the title text and the close action's click label carry the
 * accessible meaning.
 */
package app.ui.alert

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import theme.DefaultFont
import pl.droidsonroids.gulfair.base.R.string
import pl.droidsonroids.gulfair.main.R.drawable

@Composable
fun Header(
    onTravelAlertsCloseClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The icon is decorative, with a null description, so screen readers skip it and read only
        // the title beside it.
        Image(
            painter = painterResource(drawable.ic_info_large),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) gives the title the width left after the two icons and the 10dp spacer are
        // measured. This pushes the close icon to the end edge even with a Start arrangement. A
        // long title wraps instead of pushing the close icon out of the row.
        Text(
            text = stringResource(string.travel_alerts_title),
            modifier = Modifier
                .weight(1f)
                .semantics {
                    // Marking the title as a heading lets screen-reader users jump to it through
                    // heading navigation.
                    heading()
                },
            style = TextStyle(
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = DefaultFont,
                letterSpacing = (-0.03).em,
                shadow = Shadow(
                    color = Color(0x330F0F0F),
                    offset = Offset(
                        0f,
                        7f,
                    ),
                    blurRadius = 7f,
                ),
                lineHeight = 34.sp,
            ),
        )
        // clickable comes before padding, so the 8dp padding lies inside the tappable area and
        // enlarges the touch target. Role.Button and the click label make up for the missing
        // content description.
        Image(
            painter = painterResource(drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .clickable(
                    onClickLabel = stringResource(string.travel_alerts_close_label),
                    role = Role.Button,
                    onClick = {
                        onTravelAlertsCloseClick()
                    },
                )
                .padding(8.dp),
        )
    }
}
