/*
 * Builds the menu's top app bar. A background image stretched over the title area sits under a row
 * that holds the caller's content at the start and the bold white header text at the end. The
 * caller controls only that leading content. The image, the header and the bar color are fixed
 * here.
 */
package app.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import pl.droidsonroids.gulfair.base.R
import pl.droidsonroids.gulfair.main.R as MainR

/**
 * The opt-in is needed because TopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MenuTopAppBar(
    content: @Composable RowScope.() -> Unit
) {
    // FillBounds stretches the background image to the title area without keeping its aspect
    // ratio.
    TopAppBar(
        title = {
            Image(
                painter = painterResource(MainR.drawable.menu_top_bar_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The content runs in this row's RowScope, so callers can use weight or align in
                // it.
                content()
                // The weighted spacer takes all leftover width, pushing the header text to the end
                // of the row.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(id = R.string.menu_header),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily
                    )
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color(0xFFA18F63)
        )
    )
}
