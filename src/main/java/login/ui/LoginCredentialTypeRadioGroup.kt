/*
 * Lays out two radio options side by side so the user can pick a login credential type, membership
 * number or email. The group holds no selection state. It compares selectedItem against each value
 * to mark one option, and it reports taps through onItemSelected, so the caller must feed the new
 * value back for the marker to move. Tapping the already-selected option still invokes the
 * callback with the same value.
 */
package login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.login.state.LoginCredentialType
import pl.droidsonroids.gulfair.base.R

@Composable
fun LoginCredentialTypeRadioGroup(
    modifier: Modifier = Modifier,
    selectedItem: LoginCredentialType,
    onItemSelected: (LoginCredentialType) -> Unit,
) {
    Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) on both options splits the row into equal halves. The first option aligns to
        // Start and the second to End, so the two labels sit at opposite edges.
        LoginCredentialTypeRadioButton(
                modifier = Modifier
                        .weight(1f),
                labelRes = R.string.privovik_login_form_option_membership_number,
                selected = selectedItem == LoginCredentialType.MembershipNumber,
                horizontalArrangement = Arrangement.Start,
                onClick = { onItemSelected(LoginCredentialType.MembershipNumber) },
        )
        LoginCredentialTypeRadioButton(
                modifier = Modifier
                        .weight(1f),
                labelRes = R.string.privovik_login_form_option_email,
                selected = selectedItem == LoginCredentialType.Email,
                horizontalArrangement = Arrangement.End,
                onClick = { onItemSelected(LoginCredentialType.Email) },
        )
    }
}
