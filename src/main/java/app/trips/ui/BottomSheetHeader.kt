/*
 * Lays out the header row of a bottom sheet: a plane icon, the title in the remaining width, and a
 * close button at the end. The header holds no state. Taps on the button go straight to
 * onCloseButtonClick, and the caller decides what closing means.
 */
package app.trips.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.gulfair.trips.R
import theme.DefaultFont

@Composable
fun BottomSheetHeader(
    modifier: Modifier = Modifier,
    onCloseButtonClick: () -> Unit,
    @StringRes titleRes: Int,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 20.dp),
    ) {
        // The leading icon has a null contentDescription, so accessibility services skip it.
        Icon(
            painter = painterResource(R.drawable.ic_plane),
            contentDescription = null,
            modifier = Modifier.padding(2.dp),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the title all the width left between the icon and the close button.
        // This keeps the button pinned to the row's end even when the title is long.
        Text(
            stringResource(id = titleRes),
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = Color(0xFF14141F),
                fontSize = 22.sp,
                fontWeight = FontWeight.Light,
                fontFamily = DefaultFont,
                lineHeight = 22.sp,
            ),
        )
        // The close button passes the caller's lambda directly as its click handler.
        IconButton(onClick = onCloseButtonClick) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
}
