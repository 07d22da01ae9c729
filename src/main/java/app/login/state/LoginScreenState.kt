/*
 * Holds the immutable login screen state: credentials with validity flags, a loading flag, an
 * optional error and an optional destination.
 */
package app.login.state

import app.navigation.NavigationDestination

data class LoginScreenState(
    val loginCredentialType: LoginCredentialType,
    val login: String,
    val password: String,
    val isLoginValid: Boolean,
    val isPasswordValid: Boolean,
    val isLoading: Boolean,
    val signInOrUnlockError: SignInError?,
    val destination: NavigationDestination?
)
