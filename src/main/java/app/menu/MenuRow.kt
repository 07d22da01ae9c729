package app.menu

import N0.h_2
import U.P_2
import U0.A_2
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import j0.c_2
import pl.droidsonroids.gulfair.main.R
import q0.t0_2
import theme.Fonts
import z.b_2

/**
 * Default icon is the right arrow; passing null shows the label only.
 */
@Composable
fun MenuRow(
    modifier: Modifier = Modifier,
    @StringRes label: Int,
    @DrawableRes icon: Int? = R.drawable.ic_arrow_right,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    // Clickable is applied before padding, so the 12dp vertical padding is part of the tap area.
    Row(
        P_2.b(
            modifier
                .clickable(role = h_2.b.a(), onClick = onClick)
                .fillMaxWidth()
        )
            .padding(vertical = 12.dp),
        horizontalArrangement = b_2.a.e(),
        verticalAlignment = c_2.a.i()
    ) {
        // Weight 1 fills the leftover width, keeping the icon at the end.
        Text(
            stringResource(label),
            Modifier.weight(1f),
            style = TextStyle(
                color = if (selected) t0_2.b.c() else t0_2.b.a(),
                fontSize = 16.sp,
                fontWeight = A_2.x.l(),
                fontFamily = Fonts.fontFamily()
            ),
        )
        // No content description, so the icon is treated as decorative.
        if (icon != null) Image(painterResource(icon), null)
    }
}
