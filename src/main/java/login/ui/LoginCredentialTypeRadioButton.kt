/*
 * Draws one option of a two-choice selector as a single clickable row: a hand-drawn radio circle,
 * an 8dp gap and a text label. Accessibility services see the row as a radio button. The selected
 * flag controls both the circle's fill and the label's font weight. horizontalArrangement decides
 * which edge the row content hugs and how the label text is aligned.
 */
package login.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.gulfair.base.R
import theme.appFontFamily

@Composable
fun LoginCredentialTypeRadioButton(
    modifier: Modifier = Modifier,
    @StringRes labelRes: Int,
    selected: Boolean,
    horizontalArrangement: Arrangement.Horizontal,
    onClick: () -> Unit,
) {
    // Precondition: only Start or End are accepted; any other arrangement, such as Center, makes
    // require throw IllegalArgumentException during composition.
    require((horizontalArrangement == Arrangement.Start) || (horizontalArrangement == Arrangement.End))
    // clickable comes before padding, so the 16dp vertical padding lies inside the touch target
    // rather than outside it.
    Row(
        modifier = modifier
            .clickable(
                onClickLabel = stringResource(R.string.privovik_login_form_option_membership_change_click_label),
                role = Role.RadioButton,
                onClick = onClick,
            )
            .padding(vertical = 16.dp),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 16dp dark disc clipped to a circle; when selected it stays fully filled, which is the
        // selected look.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(16.dp)
                .background(Color(0xFF14141F)),
        ) {
            // An unselected item shows a white inner circle, leaving only a dark ring
            if (!selected) {
                // A 13dp white disc centered on the 16dp one leaves a dark ring of (16 - 13) / 2 =
                // 1.5dp on every side.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(13.dp)
                        .background(Color.White)
                        .align(Alignment.Center),
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // Selected labels use SemiBold, others Normal; Arrangement.End maps to TextAlign.End and
        // Start to TextAlign.Start, mirroring the row's arrangement.
        Text(
            text = stringResource(labelRes),

            style = TextStyle(
                color = Color(0xFF14141F),
                fontSize = 16.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                fontFamily = appFontFamily,
                textAlign = if (horizontalArrangement == Arrangement.Start) TextAlign.Start else TextAlign.End,
            ),
        )
    }
}
