/*
 * Shows two lines from two sources: the greeting comes from the profile's UI settings and the name
 * from the home card details. Both use the same dark colour, the full width and centred text, and
 * they differ only in font family, size and weight.
 */
package privovik.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flyer.model.PrivoVikProfileUiSettings
import app.home.cards.PrivoVikHomeCardDetails
import theme.bodyFontFamily
import theme.headingFontFamily

/**
 * The feed's welcome message over the member's full name, centred under the initials. Like the
 * other header parts it emits straight into the caller's column.
 */
@Composable
fun NameSectionContent(
    details: PrivoVikHomeCardDetails,
    uiSettings: PrivoVikProfileUiSettings,
) {
    // The 20 dp inset on both sides keeps the greeting lined up with the name below it.
    Text(
        text = uiSettings.welcomeMessage,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        style = TextStyle(
            color = Color(0xFF14141F),
            fontSize = 16.sp,
            fontWeight = FontWeight.Light,
            fontFamily = bodyFontFamily,
            textAlign = TextAlign.Center,
        ),
    )
    // First and last name are joined by one space. The 4 dp on top separates the name from the
    // greeting, and the 24 dp below sets the gap to whatever the caller places next.
    Text(
        text = "${details.firstName} ${details.lastName}",
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 4.dp, bottom = 24.dp),
        style = TextStyle(
            color = Color(0xFF14141F),
            fontSize = 26.sp,
            fontWeight = FontWeight.Black,
            fontFamily = headingFontFamily,
            textAlign = TextAlign.Center,
        ),
    )
}
