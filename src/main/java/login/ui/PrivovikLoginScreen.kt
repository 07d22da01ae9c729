/*
 * Lays out the whole login screen as one vertically scrolling column. It shows a header, then a
 * white form card with the credential-type selector, CredentialsSection and LoginButtonsSection,
 * then a rounded bottom strip and an optional join card. It holds no state itself, passing
 * LoginScreenState down and routing each callback to the child that raises it. onLoginClick goes
 * to both CredentialsSection and LoginButtonsSection, so both reach the same login handler.
 * isBiometricEnabled drives both the header's back button and the buttons section's biometric
 * visibility.
 */
package login.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.login.state.LoginCredentialType
import app.login.state.LoginScreenState

/**
 * isJoinEnabled defaults to true, so callers need to pass it only to hide the join card. All other
 * inputs are required.
 */
@Composable
internal fun PrivovikLoginScreen(
    loginScreenState: LoginScreenState,
    isBiometricEnabled: Boolean,
    isGuestContinueEnabled: Boolean,
    isJoinEnabled: Boolean = true,
    onForgotPasswordClick: () -> Unit,
    onGuestContinueClick: () -> Unit,
    onJoinClick: () -> Unit,
    onCloseClick: () -> Unit,
    onLoginTypeItemSelected: (LoginCredentialType) -> Unit,
    onLoginChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onLoginClick: () -> Unit,
    onRetryBiometricClick: () -> Unit,
) {
    // verticalScroll with rememberScrollState lets the content scroll when it is taller than the
    // available height, and the scroll position is kept across recompositions.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LoginFormHeader(
            showBackButton = isBiometricEnabled,
            onCloseClick = onCloseClick,
        )
        // Body of the form card: a white background with horizontal padding but no clipping, so
        // its corners stay square. The Spacer after it supplies the rounded bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start,
        ) {
            // The selected item comes from state, and a selection only calls
            // onLoginTypeItemSelected. The radio and the login field's hints change once the
            // caller supplies state with the new loginCredentialType.
            LoginCredentialTypeRadioGroup(
                modifier = Modifier.padding(bottom = 8.dp),
                selectedItem = loginScreenState.loginCredentialType,
                onItemSelected = onLoginTypeItemSelected,
            )
            // Receives the same onLoginClick as LoginButtonsSection, which CredentialsSection
            // wires to the password field's keyboard send action.
            CredentialsSection(
                onLoginChanged = onLoginChanged,
                onPasswordChanged = onPasswordChanged,
                loginScreenState = loginScreenState,
                onForgotPasswordClick = onForgotPasswordClick,
                onLoginClick = onLoginClick,
            )
            LoginButtonsSection(
                loginScreenState = loginScreenState,
                isBiometricVisible = isBiometricEnabled,
                isGuestContinueVisible = isGuestContinueEnabled,
                onRetryBiometricClick = onRetryBiometricClick,
                onLoginClick = onLoginClick,
                onGuestContinueClick = onGuestContinueClick,
            )
        }
        // Rounded bottom edge of the form card
        Spacer(
            modifier = Modifier
                .height(10.dp)
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        bottomEnd = 10.dp,
                        bottomStart = 10.dp,
                    ),
                )
                .background(Color.White),
        )
        Spacer(
            modifier = Modifier.height(20.dp),
        )
        // The unlock screen has no "join" card.
        if (isJoinEnabled) {
            LoginFooterCard(
                onJoinClick = onJoinClick,
            )
        }
        // This bottom spacer is added even when the join card is hidden. For example,
        // isJoinEnabled false leaves 20dp plus 32dp of empty space below the card's rounded strip.
        Spacer(
            modifier = Modifier.height(32.dp),
        )
    }
}
