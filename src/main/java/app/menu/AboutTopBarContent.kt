/*
 * Draws the back icon and its caption for the About screen's top bar, emitting them as siblings so
 * the enclosing layout decides how they line up. Only the icon is clickable and invokes
 * onBackClick; the caption is plain white text separated from it by an 8dp spacer.
 */
package app.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.gulfair.base.R.string
import pl.droidsonroids.gulfair.main.R.drawable
import theme.appFontFamily

@Composable
internal fun AboutTopBarContent(onBackClick: () -> Unit) {
    // contentDescription is null because the click label and Button role already describe the
    // action to accessibility services; minimumInteractiveComponentSize enlarges the touch target
    // to the Material minimum when the icon is smaller.
    Image(
        painter = painterResource(drawable.ic_back),
        contentDescription = null,
        modifier = Modifier
            .clickable(
                onClickLabel = stringResource(string.back_icon_click_label),
                role = Role.Button,
                onClick = onBackClick,
            )
            .minimumInteractiveComponentSize(),
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = stringResource(string.menu_back),
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = appFontFamily,
    )
}
