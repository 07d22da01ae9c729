/*
 * Draws the menu screen: a top bar with a close icon above a scrolling white column of navigation
 * rows, a chat card, a home-country switcher and a language dropdown. The screen keeps no state of
 * its own. Each tap goes straight to the callback passed in for it, and all shown data comes from
 * viewState. The logout row and the biometric switch appear only while viewState.isLoggedIn is
 * true. The country name is looked up through a CountryNameResolver injected from Koin.
 */
package app.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.booking.form.CountryNameResolver
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import org.koin.compose.koinInject
import pl.droidsonroids.gulfair.base.R
import pl.droidsonroids.gulfair.main.R as MainR

@Composable
internal fun MenuScreen(
    onFlightStatusClick: Action,
    onCheckInClick: Action,
    onMmbClick: Action,
    onAboutClick: Action,
    onCloseClick: Action,
    onLogoutClick: Action,
    onClearCacheClick: Action,
    onChatClick: Action,
    onBiometricSwitchClick: Action,
    onHomeCountrySwitcherClick: Action,
    viewState: PricingState,
    onLanguageChanged: Action
) {
    // The scaffold's padding goes on the outer column, so both the bar and the list stay inside
    // the scaffold's insets.
    Scaffold { paddingValues ->
        Column(modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()) {
            // This lambda becomes the content at the start of the bar's row, before the spacer and
            // the header text.
            MenuTopAppBar {
                // The image has no content description, but the click label and Role.Button give
                // accessibility services a named button. minimumInteractiveComponentSize enlarges
                // the touch target to the Material minimum.
                Image(
                    painter = painterResource(MainR.drawable.ic_menu_close),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(
                            onClickLabel = stringResource(R.string.close_icon_click_label),
                            role = Role.Button,
                            onClick = onCloseClick
                        )
                        .minimumInteractiveComponentSize()
                )
            }

            // The column scrolls when its rows outgrow the screen. The background comes before the
            // padding, so the 24dp and 36dp margins are white too.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .background(Color.White)
                    .padding(horizontal = 24.dp, vertical = 36.dp)
            ) {
                MenuRow(
                    label = R.string.menu_flight_status,
                    onClick = onFlightStatusClick
                )
                MenuRow(
                    label = R.string.menu_check_in,
                    onClick = onCheckInClick
                )
                MenuRow(
                    label = R.string.menu_mmb,
                    onClick = onMmbClick
                )
                MenuRow(
                    label = R.string.menu_about,
                    onClick = onAboutClick
                )
                // When isLoggedIn changes, recomposition adds or removes both of these rows.
                if (viewState.isLoggedIn) {
                    MenuRow(
                        label = R.string.menu_logout,
                        icon = MainR.drawable.ic_exit,
                        onClick = onLogoutClick
                    )
                    MenuSwitchRow(
                        titleRes = R.string.biometric_protection_switch_title,
                        isChecked = viewState.biometricsEnabled,
                        onStateChanged = onBiometricSwitchClick
                    )
                }
                MenuRow(
                    label = R.string.menu_clear_cache,
                    icon = null,
                    showDivider = true,
                    onClick = onClearCacheClick
                )

                Spacer(modifier = Modifier.height(12.dp))

                MenuChatCard(onChatClick = onChatClick)

                Spacer(modifier = Modifier.height(32.dp))

                // The resolver is taken from Koin inside the composition, where the country name
                // is needed.
                val countryNameResolver: CountryNameResolver = koinInject()

                // The trailing lambda is the switcher's extra content, here the flag of the home
                // country.
                SwitcherLabel(
                    clickLabelRes = R.string.menu_select_home_country_click_label,
                    titleRes = R.string.menu_select_home_country,
                    value = countryNameResolver.getCountryName(viewState.homeCountry),
                    onClick = onHomeCountrySwitcherClick
                ) {
                    // Coil loads the flag from homeCountryFlagUrl and decodes it as SVG. The
                    // padding comes before size, so the layout box is 20dp wide (16 plus 4 end)
                    // and 20dp tall (16 plus 2 plus 2), with a 16dp circle cropped inside.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(viewState.homeCountryFlagUrl)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .padding(vertical = 2.dp)
                            .size(16.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))
                // Language changes are reported only through onLanguageChanged; this screen does
                // nothing else with them.
                AppLanguageDropdown(onLanguageChanged = onLanguageChanged)
            }
        }
    }
}
