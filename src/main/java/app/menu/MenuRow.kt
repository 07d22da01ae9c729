/*
 * Renders one tappable menu entry: a localized label filling the free width, an optional trailing
 * icon, and an optional divider below. The whole row is one click target announced as a button;
 * selected only greys the label and does not change click handling.
 */
package app.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.gulfair.main.R
import theme.Fonts

@Composable
fun MenuRow(
    modifier: Modifier = Modifier,
    @StringRes label: Int,
    @DrawableRes icon: Int? = R.drawable.ic_arrow_right,
    selected: Boolean = false,
    showDivider: Boolean = false,
    onClick: () -> Unit
) {
    // Clickable comes before padding, so the 12dp vertical padding is part of the touch area, and
    // minimumInteractiveComponentSize keeps short rows at the Material minimum touch size.
    Row(
        modifier
            .clickable(role = Role.Button, onClick = onClick)
            .fillMaxWidth()
            .minimumInteractiveComponentSize()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the label all width left after the icon, so long text wraps instead of
        // pushing the icon out.
        Text(
            stringResource(label),
            Modifier.weight(1f),
            style = TextStyle(
                color = if (selected) Color.Gray else Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Light,
                fontFamily = Fonts.fontFamily()
            ),
        )
        // A null icon drops the image (the default is a right arrow); the null description leaves
        // screen readers with the label only.
        if (icon != null) Image(painterResource(icon), null)
    }
    // Drawn under the row, in the caller's column.
    if (showDivider) HorizontalDivider()
}
