/*
 * Holds two composable lambdas for the home app bar, a logo and a menu icon, both drawn from
 * drawable resources.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.droidsonroids.gulfair.base.R as BaseR
import pl.droidsonroids.gulfair.main.R

object HomeAppBarComposables {

    val appBarLogo = @Composable {
        // The full-width box lets the logo be aligned to the start edge with a 20 dp inset; a null
        // content description marks it as decorative for accessibility.
        Box(modifier = Modifier.fillMaxWidth()) {
            Image(
                modifier = Modifier
                    .padding(start = 20.dp, bottom = 12.dp)
                    .align(Alignment.CenterStart),
                painter = painterResource(R.drawable.gulf_air_appbar_logo),
                contentDescription = null
            )
        }
    }

    val menuIcon = @Composable {
        // Unlike the logo, the icon carries a localized description so screen readers announce it.
        Image(
            painter = painterResource(BaseR.drawable.ic_menu_button),
            contentDescription = stringResource(BaseR.string.menu_label)
        )
    }
}
