package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.base.R

/**
 * Stored as properties so the app bar gets the same lambda instances on each recomposition.
 */
internal object HomeAppBarComposables {
    /**
     * The fixed 220×56 box with CenterStart keeps the logo left-aligned whatever its intrinsic
     * size.
     */
    val appBarLogo: @Composable () -> Unit = {
        Image(
            modifier = Modifier.size(220.dp, 56.dp),
            alignment = Alignment.CenterStart,
            painter = painterResource(id = R.drawable.indigo_logo),
            contentDescription = stringResource(id = R.string.logo_content_description)
        )
    }

    /**
     * The content description labels the icon for accessibility, and the enclosing IconButton
     * gives the touch target.
     */
    val menuIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(18.dp),
            painter = painterResource(id = R.drawable.ic_menu),
            contentDescription = stringResource(id = R.string.home_menu_icon_content_description)
        )
    }
}
