/*
 * Lays out a settings row: a light 16sp black title that fills the free width, and a switch at the
 * end, both vertically centered.
 */
package app.menu

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.Fonts

/**
 * A menu row with a switch in place of the arrow. The switch shows [isChecked] as given; a tap
 * only reports [onStateChanged], and the caller decides the new state.
 */
@Composable
internal fun MenuSwitchRow(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    isChecked: Boolean,
    onStateChanged: () -> Unit,
) {
    // The caller's modifier comes first, and full width and 12dp vertical padding are then added
    // to it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width the switch leaves, which pushes the switch to
        // the row's end.
        Text(
            stringResource(titleRes),
            Modifier.weight(1f),
            style = TextStyle(
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Light,
                fontFamily = Fonts.fontFamily()
            ),
        )
        // The switch's new checked value is discarded. Each tap only fires onStateChanged, and the
        // switch moves only when the caller recomposes with a different isChecked.
        Switch(
            checked = isChecked,
            onCheckedChange = { onStateChanged() },
            colors = SwitchDefaults.colors(checkedTrackColor = Color(0xFFA18F63)),
        )
    }
}
