/*
 * Renders the credential part of the login form: an optional error banner, a login field, a
 * password field and a forgot-password link. Every displayed value is read from LoginScreenState,
 * and every edit or click is passed out through a callback instead of changing state here. The
 * login field's keyboard type and placeholder both follow loginCredentialType, so switching type
 * re-renders the same field with different hints.
 */
package login.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.login.state.LoginCredentialType
import app.login.state.LoginScreenState
import theme.DefaultFont
import pl.droidsonroids.quatavel.base.R

@Composable
internal fun CredentialsSection(
    onLoginChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    loginScreenState: LoginScreenState,
    onForgotPasswordClick: () -> Unit,
    onLoginClick: () -> Unit,
) {
    // The banner is composed only when signInOrUnlockError is non-null, and its text comes from
    // that error's messageResId, so each error brings its own string resource. With no error,
    // nothing is emitted and the login field comes first.
    loginScreenState.signInOrUnlockError?.let { err ->
        Text(
            text = stringResource(err.messageResId),
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFC754F))
                .padding(horizontal = 16.dp, vertical = 4.dp),
            style = TextStyle(
                color = Color.Black,
                fontSize = 13.sp,
                fontWeight = FontWeight.Light,
                fontFamily = DefaultFont,
                lineHeight = 18.sp,
            ),
        )
    }
    // Both when expressions over loginCredentialType have no else branch, so a new credential type
    // will not compile until it gets both a keyboard type and a placeholder here. isFocused is the
    // negation of isLoginValid: for example, isLoginValid false gives isFocused true. onSend is
    // null, so this field never submits.
    LoginTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp),
        value = loginScreenState.login,
        imeAction = ImeAction.Next,
        keyboardType = when (loginScreenState.loginCredentialType) {
            LoginCredentialType.MembershipNumber -> KeyboardType.Number
            LoginCredentialType.Email -> KeyboardType.Email
        },
        onValueChange = onLoginChanged,
        placeholderId = when (loginScreenState.loginCredentialType) {
            LoginCredentialType.MembershipNumber -> R.string.privovik_login_form_hint_membership_number
            LoginCredentialType.Email -> R.string.privovik_login_form_hint_email
        },
        isFocused = !loginScreenState.isLoginValid,
        onSend = null,
    )
    // Only this field submits from the keyboard, calling onLoginClick; isFocused is fixed at false,
    // so only the login field ever shows invalid input.
    LoginTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        value = loginScreenState.password,
        imeAction = ImeAction.Send,
        keyboardType = KeyboardType.Password,
        onValueChange = onPasswordChanged,
        placeholderId = R.string.privovik_login_form_hint_password,
        isFocused = false,
        onSend = { onLoginClick() },
    )
    // PaddingValues() replaces TextButton's default content padding, so the button takes only the
    // size of its text.
    TextButton(
        onClick = onForgotPasswordClick,
        contentPadding = PaddingValues(),
    ) {
        Text(
            text = stringResource(R.string.privovik_login_form_forgot_password_link),
            style = TextStyle(
                color = Color.White,
                fontSize = 15.sp,
                fontFamily = DefaultFont,
                fontWeight = FontWeight.Bold
            ),
        )
    }
}
