/*
 * Renders the lower half of a login form inside a Column. It shows a hint when the state carries a
 * sign-in or unlock error, then a full-width login button that reacts to the loading flag. Below
 * that come an optional fingerprint icon for retrying biometrics, and then either a guest-continue
 * button or a spacer. The composable keeps no state of its own. What to show comes from
 * loginScreenState and the two visibility flags, and taps go back only through the three
 * callbacks. Being a ColumnScope extension lets the icon center itself with align.
 */
package login.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.login.state.LoginScreenState
import pl.droidsonroids.gulfair.base.R
import pl.droidsonroids.gulfair.main.R as MainR
import theme.appFontFamily

@Composable
fun ColumnScope.LoginButtonsSection(
    loginScreenState: LoginScreenState,
    isGuestContinueVisible: Boolean,
    isBiometricVisible: Boolean,
    onRetryBiometricClick: () -> Unit,
    onLoginClick: () -> Unit,
    onGuestContinueClick: () -> Unit,
) {
    // The error value itself is never displayed; any non-null error only adds a fixed hint string,
    // with 24dp of bottom padding separating it from the button.
    loginScreenState.signInOrUnlockError?.let {
        Text(
                text = stringResource(R.string.privovik_login_details_hint),
                style = TextStyle(
                        color = Color(0xFF14141F),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily,
                        lineHeight = 18.sp,
                ),

                modifier = Modifier
                        .padding(
                                bottom = 24.dp,
                        ),
        )
    }

    // Only the container color and the label depend on isLoading; onLoginClick is passed unchanged
    // in both states, so the button keeps the same handler while loading.
    Button(
            onClick = onLoginClick,
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
            shape = RoundedCornerShape(3.dp),
            colors = ButtonDefaults.buttonColors(
                    containerColor = if (loginScreenState.isLoading) {
                        Color(0xFFD3D3D3)
                    } else {
                        Color(0xFFA18F63)
                    },
            ),

            modifier = Modifier
                    .fillMaxWidth(),
    ) {
        // The label follows the same flag as the color, so isLoading = true pairs the loading
        // color with the in-progress string, and false pairs the other color with the normal login
        // label.
        Text(
                text = if (loginScreenState.isLoading) {
                    stringResource(R.string.privovik_login_sign_in_in_progress_button)
                } else {
                    stringResource(R.string.privovik_login_form_login_button)
                },
                style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp,
                ),
        )
    }
    Spacer(Modifier.height(2.dp))

    if (isBiometricVisible) {
        // With contentDescription null, the clickable's onClickLabel is what names the retry
        // action for accessibility services. The modifier order matters: the 8dp top padding sits
        // outside the touch area, and minimumInteractiveComponentSize enlarges the region that
        // clickable then covers.
        Icon(
                painter = painterResource(MainR.drawable.ic_fingerprint),
                contentDescription = null,
                modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 8.dp)
                        .minimumInteractiveComponentSize()
                        .clickable(
                                onClickLabel = stringResource(R.string.retry_biometric_authentication_content_description),
                                onClick = onRetryBiometricClick,
                        ),
        )
    }

    // TextButton's default inner padding is removed with empty PaddingValues; when the guest
    // option is hidden, a 14dp spacer fills its slot so the column still ends with some space.
    if (isGuestContinueVisible) TextButton(
            onClick = onGuestContinueClick,
            contentPadding = PaddingValues(),
    ) {
        Text(text = stringResource(R.string.privovik_login_continue_as_guest_button))
    } else Spacer(Modifier.height(14.dp))
}
