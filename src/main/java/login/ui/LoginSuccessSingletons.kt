/*
 * Holds one prebuilt composable lambda with the label for the login success dialog button. Because
 * it sits in an object, every caller gets the same lambda instance.
 */
package login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import theme.DefaultFont
import pl.droidsonroids.quatavel.base.R

/**
 * The lambda has RowScope as receiver, which fits button content slots. It draws a single centred
 * white label from a string resource.
 */
internal object LoginSuccessSingletons {
    // Content of the login success dialog button
    internal val composable: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.privovik_login_success_dialog_button),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Light,
                fontFamily = DefaultFont,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
            ),
        )
    }
}
