/*
 * Renders one bottom-bar tab as a vertical stack: a 2dp top indicator, the tab's icon and its
 * label. All three are tinted from one color resource chosen by the selected flag. As a RowScope
 * extension it can apply weight(1f), so every tab in the parent row gets an equal share of the
 * width. Click and semantics handling arrive through modifier; this function only draws.
 */
package ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.quatavel.base.R
import theme.appFontFamily

@Composable
fun RowScope.NavigationBarTabItem(
    modifier: Modifier = Modifier,
    tab: BottomNavDestination,
    selected: Boolean
) {
    // Selected tabs use dark_gold and others use dark_blue, and this one color drives the
    // indicator, the icon and the text.
    val iconColorRes = if (selected) R.color.dark_gold else R.color.dark_blue

        Column(
            modifier = modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Selected tab gets a colored bar; others keep the same height with an empty spacer
            if (selected) {
                HorizontalDivider(thickness = 2.dp, color = colorResource(iconColorRes))
            } else Spacer(modifier = Modifier.height(2.dp))
            // contentDescription is null because the label Text below already names the tab.
            Icon(
                painter = painterResource(tab.icon),
                contentDescription = null,
                tint = colorResource(iconColorRes)
            )
            Text(
                text = stringResource(tab.label),
                color = colorResource(iconColorRes),
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                letterSpacing = 0.26.sp,
                textAlign = TextAlign.Center
            )
        }
}
