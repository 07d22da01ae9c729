/*
 * Draws the top of the login form: an area with an optional close icon and a two-line white title,
 * then a spacer, a full-width photo and a centered form title on a white strip. The composable
 * emits several sibling elements without an outer layout of its own, so the caller's layout
 * decides how they stack. A tap on the close icon goes straight to onCloseClick, and there is no
 * other state or callback.
 */
package login.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import pl.droidsonroids.gulfair.base.R
import pl.droidsonroids.gulfair.main.R as MainR
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import theme.bodyFontFamily
import theme.headingFontFamily

/** Header of the login form (close button, titles, photo and form title). **/
@Composable
fun LoginFormHeader(
    showBackButton: Boolean = false,
    onCloseClick: () -> Unit,
) {
    // The Box is as tall as its tallest child. The close icon is pinned to the top-start corner
    // and the title column to the bottom center, so both share this area and can overlap.
    Box(modifier = Modifier.fillMaxWidth()) {
        // The label is read here, in the composable scope, because stringResource is composable
        // and cannot be called inside the non-composable semantics lambda below.
        val backIconClickLabel = stringResource(R.string.back_icon_click_label)
        // The close icon is shown only when showBackButton is false, which is the default. Passing
        // true removes the icon and leaves onCloseClick unused.
        if (!showBackButton) {
            IconButton(
                onClick = onCloseClick,
                modifier =
                    Modifier
                        .align(Alignment.TopStart)
                        .semantics {
                            // Accessibility label for the button's click action
                            onClick(label = backIconClickLabel, action = null)
                        },
            ) { Icon(Icons.Default.Close, contentDescription = null, tint = Color.White) }
        }
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // These titles are white and this Box sets no background, so their contrast depends on
            // whatever is drawn behind it.
            Text(
                text = stringResource(R.string.privovik_login_title_header),
                style =
                    TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = bodyFontFamily,
                    ),
            )
            Text(
                text = stringResource(R.string.privovik_login_title_footer),
                style =
                    TextStyle(
                        color = Color.White,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = headingFontFamily,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
            )
        }
    }
    Spacer(modifier = Modifier.height(24.dp))
    // The null contentDescription marks the photo as decorative for accessibility services.
    // FillHeight scales it with its aspect ratio kept until it fills the height it is given.
    Image(
        painter = painterResource(id = MainR.drawable.privovik_login_photo),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillHeight,
    )
    // background comes before padding, so the white fill also covers the 24dp top and 8dp bottom
    // padding. Together with fillMaxWidth, this forms a white strip across the full width.
    Text(
        text = stringResource(R.string.privovik_login_form_title),
        modifier =
            Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .padding(top = 24.dp, bottom = 8.dp),
        style =
            TextStyle(
                color = Color(0xFF14141F),
                fontSize = 16.sp,
                fontWeight = FontWeight.Light,
                fontFamily = bodyFontFamily,
                textAlign = TextAlign.Center,
            ),
    )
}
