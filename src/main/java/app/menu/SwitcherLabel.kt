/*
 * Renders a tappable field that shows a small caption over a large current value, with a dropdown
 * chevron and an underline, and exposes it as one accessible control. The caller owns the value
 * and reacts through onClick, so nothing is stored here. An optional composable can be placed in
 * the same row as the value.
 */
package app.menu

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.gulfair.main.R
import theme.appFontFamily

@Composable
fun SwitcherLabel(
    modifier: Modifier = Modifier,
    @StringRes clickLabelRes: Int,
    @StringRes titleRes: Int,
    value: String,
    onClick: () -> Unit,
    trailing: @Composable (() -> Unit)? = null,
) {
    // Merging descendants makes the caption, value and chevron read as a single node; the
    // semantics block assigns the DropdownList role, and the clickable declares Role.Button with
    // the label resolved from clickLabelRes.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                role = Role.DropdownList
            }
            .clickable(
                enabled = true,
                onClickLabel = stringResource(clickLabelRes),
                role = Role.Button,
                onClick = onClick
            )
    ) {
        Text(
            text = stringResource(titleRes),
            style = TextStyle(
                color = Color(0xFF121214),
                fontSize = 9.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                letterSpacing = 0.63.sp,
            )
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The trailing slot is invoked before the value text, so it appears at the start of
            // the row; a null lambda emits nothing.
            trailing?.invoke()
            // Weight 1f lets the value fill the remaining width, which keeps the chevron pinned to
            // the row's end.
            Text(
                text = value,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = Color(0xFF121214),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = appFontFamily,
                )
            )
            Image(
                painter = painterResource(R.drawable.ic_chevron_down),
                contentDescription = null,
            )
        }
        // Thin divider line under the label
        Box(modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(Color(0xFF121214))
        )
    }
}
