/*
 * Draws a full-width white row with a gold caption above the home country's name. The name is
 * resolved from its ISO code by a CountryNameResolver injected through Koin. Tapping anywhere on
 * the row calls onCountrySelectClick, and the caller decides what selection does. The composable
 * keeps no state, so the shown name changes only when the caller passes a different code.
 */
package app.country.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import app.booking.form.CountryNameResolver
import org.koin.compose.koinInject
import pl.droidsonroids.quatavel.base.R
import theme.appFontFamily

@Composable
fun CountrySelector(
    onCountrySelectClick: () -> Unit,
    homeCountryIsoCode: String,
) {
    // clickable comes after background in the chain, so the press indication draws over the white
    // fill. The whole row width is the touch target, and onClickLabel gives accessibility services
    // a description of the action.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white))
                .fillMaxWidth()
                .clickable(
                    onClickLabel = stringResource(R.string.home_country_selection_click_label),
                    onClick = { onCountrySelectClick() },
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Start padding of 16dp insets both texts. Vertical spacing comes from the spacer and the
        // name's 12dp vertical padding.
        Column(
            Modifier.padding(start = 16.dp),
        ) {
            Text(
                text = stringResource(R.string.home_country_selection_selector_label),
                style = TextStyle(
                    color = colorResource(R.color.gold),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    letterSpacing = 0.4.sp,
                    lineHeight = 16.sp,
                ),
            )

            Spacer(modifier = Modifier.height(8.dp))
            // koinInject looks up the resolver in the current Koin context during composition, so
            // a CountryNameResolver must be declared there.
            val countryNameResolver = koinInject<CountryNameResolver>()
            // The lookup runs again on recomposition with the current code. For example, if the
            // caller changes the code, the row shows the newly resolved name.
            Text(
                text = countryNameResolver.getCountryName(homeCountryIsoCode),
                modifier = Modifier.padding(vertical = 12.dp),
                style = TextStyle(
                    color = colorResource(R.color.dark_blue),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    letterSpacing = 0.15.sp,
                    lineHeight = 24.sp,
                ),
            )
        }
    }
}
