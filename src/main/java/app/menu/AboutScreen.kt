/*
 * Builds the About menu screen as a stateless composable: the caller supplies every click handler
 * and the version text, and the screen only routes taps to them. A Scaffold hosts a column that
 * holds a top bar with the back control, followed by a scrollable white body listing three menu
 * rows and a version line. The only state kept here is the remembered scroll position, so
 * navigation and version lookup stay with the caller.
 */
package app.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.gulfair.base.R.string
import theme.appFontFamily

/**
 * Each callback is passed unchanged to exactly one control, and versionName is displayed verbatim
 * with no formatting.
 */
@Composable
internal fun AboutScreen(
    onBackClick: () -> Unit,
    onLicensesClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    versionName: String
){
    // innerPadding must be applied to the column below, otherwise content could be drawn under
    // space the Scaffold reserves.
    Scaffold { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {
            MenuTopAppBar {
                AboutTopBarContent(onBackClick = onBackClick)
            }

            // Modifier order matters here: scrolling wraps the whole body, the white background is
            // drawn before padding so it also fills the 24dp side and 36dp vertical margins, and
            // only the rows are inset.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .background(Color.White)
                    .padding(horizontal = 24.dp, vertical = 36.dp)
            ) {
                MenuRow(label = string.menu_privacy_policy, onClick = onPrivacyPolicyClick)
                MenuRow(label = string.menu_terms_conditions, onClick = onTermsAndConditionsClick)
                MenuRow(label = string.menu_licenses, onClick = onLicensesClick)

                // The label takes weight 1f so it absorbs the leftover width and pushes the
                // version value to the right edge; both texts share one light 16sp black style.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(string.menu_version_number),
                        modifier = Modifier.weight(1f),
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Light,
                            fontFamily = appFontFamily,
                        )
                    )

                    Text(
                        text = versionName,
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Light,
                            fontFamily = appFontFamily,
                        )
                    )
                }
            }
        }
    }
}
