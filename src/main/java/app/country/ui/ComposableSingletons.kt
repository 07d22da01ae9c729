/*
 * Holds a composable button-content lambda as one object-level value. Every reference reuses this
 * same instance instead of building a new lambda at each call site.
 */
package app.country.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import pl.droidsonroids.quatavel.base.R
import theme.appFontFamily

object ComposableSingletons {
    /**
     * The receiver is RowScope, which fits a button content slot. The localized label is
     * uppercased in code at each composition, so the string resource can keep its normal casing.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.home_country_selection_button).uppercase(),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                letterSpacing = 1.25.sp,
                lineHeight = 16.sp,
            ),
        )
    }
}
