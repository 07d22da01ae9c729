/*
 * Shows a logo followed by a greeting built from the passenger's resolved title and first name.
 * The title resolver defaults to one taken from the service locator, and a caller can pass its own
 * instead.
 */
package app.privovik.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.booking.form.PassengerTitleResolver
import app.di.ServiceLocator
import app.home.cards.PrivoVikHomeCardDetails
import theme.appFontFamily
import pl.droidsonroids.gulfair.base.R
import pl.droidsonroids.gulfair.main.R as MainR

/**
 * The default resolver argument is evaluated on every call that omits it, so the service locator
 * lookup runs during each such composition.
 */
@Composable
fun NameRow(
    modifier: Modifier = Modifier,
    privoVikHomeCardDetails: PrivoVikHomeCardDetails,
    passengerTitleResolver: PassengerTitleResolver =
        ServiceLocator.resolveService(PassengerTitleResolver::class.java)
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(top = 20.dp)
    ) {
        // A null contentDescription makes accessibility services treat the logo as decorative and
        // skip it.
        Image(
            painter = painterResource(MainR.drawable.privovik_logo),
            contentDescription = null
        )
        // The format string receives the resolved title text first and the first name second.
        // weight(1f) gives the text all row width left after the logo, so a long name wraps
        // instead of running past the edge.
        Text(
            stringResource(
                R.string.home_privovik_name_pattern,
                passengerTitleResolver.getTitleText(privoVikHomeCardDetails.title),
                privoVikHomeCardDetails.firstName
            ),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily
            )
        )
    }
}
