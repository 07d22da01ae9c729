/*
 * Renders the home top app bar on a white background, with a logo title and one menu icon button
 * that calls onMoreMenuClick.
 */
package app.home.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeAppBar(
    onMoreMenuClick: () -> Unit
) {
    // The title and icon content are fixed composable values from HomeAppBarComposables; the click
    // handler is the only part that changes per call.
    TopAppBar(
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor =
                    Color.White
            ),
        title = HomeAppBarComposables.appBarLogo,
        actions = {
            IconButton(
                content = HomeAppBarComposables.menuIcon,
                onClick = onMoreMenuClick
            )
        }
    )
}
