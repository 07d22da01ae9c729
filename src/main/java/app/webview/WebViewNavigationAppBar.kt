/*
 * Draws a stateless navigation bar: a 66dp light grey row with a back button at the start and a
 * close button at the end, followed by a thin divider. Each tap is only forwarded to the caller's
 * onBackClick or onCloseClick lambda, so the caller decides what going back or closing does.
 */
package app.webview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.droidsonroids.quatavel.base.R

@Composable
fun WebViewNavigationAppBar(
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    Column {
        // The row fills the width and uses SpaceBetween with two children, which pushes one button
        // to each edge.
        Row(
            modifier = Modifier
                .background(color = Color(0xFFF3F3F3))
                .height(66.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,

        ) {
            IconButton(
                onClick = onBackClick,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_navigation_back_icon),
                    contentDescription = stringResource(R.string.back_button_content_description),
                    tint = Color.Unspecified,
                )
            }
            IconButton(
                onClick = onCloseClick,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_navigation_close_icon),
                    contentDescription = stringResource(R.string.close_button_content_description),
                    tint = Color.Unspecified,
                )
            }
        }
        // Placed in the outer Column after the Row, so the 1dp line runs under the whole bar
        // rather than between the buttons.
        Divider(thickness = 1.dp, color = Color(0xFFE3DEDB))
    }
}
