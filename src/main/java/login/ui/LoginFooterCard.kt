/*
 * Builds a white card with rounded corners for the login screen. It stacks three centered lines of
 * text above a full-width button. Its only behavior is passing a tap on the button to the caller's
 * onJoinClick. All text comes from string resources. The caller's modifier is extended, not
 * replaced, so its own size or position settings apply before the card's.
 */
package login.ui

import androidx.compose.runtime.Composable
import pl.droidsonroids.gulfair.base.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import theme.bodyFontFamily
import theme.headingFontFamily

/** Join card of the login screen with a full-width join button. **/
@Composable
fun LoginFooterCard(modifier: Modifier = Modifier, onJoinClick: () -> Unit) {
    // Modifier order matters here. clip runs before background, so the white fill gets the 10dp
    // rounded corners. padding comes last, so the 32dp horizontal and 24dp vertical inset sits
    // inside the white area rather than outside it.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(color = Color.White)
                .padding(horizontal = 32.dp, vertical = 24.dp),
    ) {
        // All three texts share the same color and centering, and each sets includeFontPadding =
        // false. That drops the extra font padding Android adds above and below a line, so the
        // stacked lines sit close together. Only size, weight and font family differ between them.
        Text(
            text = stringResource(R.string.privovik_login_join_box_header),
            modifier = Modifier.fillMaxWidth(),
            style =
                TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = bodyFontFamily,
                    textAlign = TextAlign.Center,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
        )
        // This middle line is the emphasized one: 20sp bold in the heading font, placed between
        // two 16sp light lines in the body font.
        Text(
            text = stringResource(R.string.privovik_login_join_box_title),
            modifier = Modifier.fillMaxWidth(),
            style =
                TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = headingFontFamily,
                    textAlign = TextAlign.Center,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
        )
        Text(
            text = stringResource(R.string.privovik_login_join_box_footer),
            modifier = Modifier.fillMaxWidth(),
            style =
                TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = bodyFontFamily,
                    textAlign = TextAlign.Center,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
        )
        // Fixed 24dp gap that separates the text block from the button.
        Spacer(modifier = Modifier.height(24.dp))
        Button(
            onClick = onJoinClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(3.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF14141F)),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
        ) {
            // The 12dp vertical padding adds to the button's own content padding, so the button
            // ends up taller than the default.
            Text(
                text = stringResource(id = R.string.privovik_login_join_now),
                fontSize = 16.sp,
                modifier = Modifier.padding(vertical = 12.dp),
            )
        }
    }
}
