/*
 * Drives the login screen through one state flow. Input handlers store capped and filtered
 * credentials with validity flags. login() signs in and loads account and trip data in a
 * coroutine, and the biometric handlers pick the next destination. Every update copies the current
 * LoginScreenState, so fields that are not named keep their values, and the screen reacts to
 * destination or signInOrUnlockError through uiState.
 */
package app.login

import loyalty.FrequentFlyerAirLine
import app.biometric.IsBiometricAvailableUseCase
import app.biometric.IsBiometricEnabledUseCase
import app.biometric.SetBiometricEnabledUseCase
import app.error3.isUnprocessableEntity
import app.ffp.FfpDataSource
import app.logging.AppLogger
import app.login.state.LoginCredentialType
import app.login.state.LoginScreenState
import app.login.state.SignInError
import app.navigation.NavigationDestination
import auth.LoginScreenType
import app.trips.FfpTripsLoader
import app.usecase.ClearPersistentStorageUseCase
import app.usecase.RefreshFfpUseCase
import app.usecase.SignInUseCase
import app.validation.EmailValidator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import frequentflyer.FrequentFlyerNumberValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginViewModel(
    private val screenType: LoginScreenType,
    private val setBiometricEnabledUseCase: SetBiometricEnabledUseCase,
    private val isBiometricEnabledUseCase: IsBiometricEnabledUseCase,
    private val setWelcomeScreenShownUseCase: ClearPersistentStorageUseCase,
    private val logInUseCase: SignInUseCase,
    private val refreshFfpAccountCacheUseCase: RefreshFfpUseCase,
    private val isBiometricAvailableUseCase: IsBiometricAvailableUseCase,
    private val frequentFlyerNumberValidator: FrequentFlyerNumberValidator,
    private val emailValidator: EmailValidator,
    private val getFFPAccountUseCase: FfpDataSource,
    private val updateFfpTripsUseCase: FfpTripsLoader,
) : ViewModel() {

    /**
     * Starts in membership-number mode with empty inputs marked valid, so no error shows before
     * typing.
     */
    private val mutableState = MutableStateFlow(
        LoginScreenState(
            loginCredentialType = LoginCredentialType.MembershipNumber,
            login = "",
            password = "",
            isLoginValid = true,
            isPasswordValid = true,
            isLoading = false,
            destination = null,
            signInOrUnlockError = null
        )
    )
    val uiState = mutableState.asStateFlow()

    // Offer biometric login only when no biometric preference is stored yet and the device supports it
    private val isBiometricLoginAvailable: Boolean
        get() {
            return isBiometricEnabledUseCase.invoke(Unit) == null && isBiometricAvailableUseCase.invoke(Unit)
        }

    /**
     * Both this and disableBiometrics store the choice and then go to this screen type's
     * destination, so either answer leaves the biometric prompt.
     */
    fun enableBiometrics() {
        setBiometricEnabledUseCase.invoke(true)
        mutableState.value = mutableState.value.copy(
            destination = screenType.toDestination()
        )
    }

    fun disableBiometrics() {
        setBiometricEnabledUseCase.invoke(false)
        mutableState.value = mutableState.value.copy(
            destination = screenType.toDestination()
        )
    }

    /**
     * Goes to the biometric opt-in screen only when isBiometricLoginAvailable holds; otherwise
     * goes straight to the screen type's destination.
     */
    fun updateBiometricStatus() {
        mutableState.value = mutableState.value.copy(
            destination = if (isBiometricLoginAvailable) {
                NavigationDestination.BiometricEnable
            } else screenType.toDestination()
        )
    }

    fun onLoginInputChanged(login: String) {
        // Keeps at most 255 characters; in membership-number mode, non-digits are then dropped, so
        // typing "12a3" stores "123".
        val newEmail = login.take(255)
        val newLogin = when (mutableState.value.loginCredentialType) {
            LoginCredentialType.Email -> newEmail
            LoginCredentialType.MembershipNumber -> newEmail.filter { char -> char.isDigit() }
        }

        var isLoginValid = true
        // Empty input stays valid, so a cleared field shows no error. A membership number is valid
        // when the validator returns no error for QuataVel, and an email is valid when the email
        // validator accepts it.
        if (login.isNotEmpty()) {
            isLoginValid = when (mutableState.value.loginCredentialType) {
                LoginCredentialType.MembershipNumber -> {
                    frequentFlyerNumberValidator.validateNumber(login, FrequentFlyerAirLine.QuataVel) == null
                }

                LoginCredentialType.Email -> {
                    emailValidator.isValid(login)
                }
            }
        }

        mutableState.value = mutableState.value.copy(
            login = newLogin,
            isLoginValid = isLoginValid
        )
    }

    fun login() {
        // Runs in viewModelScope. Any earlier error is cleared and the loading flag is set before
        // sign-in starts.
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(isLoading = true, signInOrUnlockError = null)
            try {
                // The steps run in order: sign in, refresh the account cache, update trips, then
                // read the account. A null account makes requireNotNull throw, and any exception
                // skips the Success destination.
                logInUseCase.execute(
                    mutableState.value.login to mutableState.value.password
                )

                refreshFfpAccountCacheUseCase.invoke()
                updateFfpTripsUseCase.invoke()
                val name = requireNotNull(getFFPAccountUseCase.execute()).firstName
                setWelcomeScreenShownUseCase.invoke()
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    destination = NavigationDestination.Success(firstName = name)
                )

            } catch (e: Exception) {
                AppLogger.logError(e, "Error while logging in")
                // An error where isUnprocessableEntity holds is shown as invalid credentials, and
                // every other failure becomes Unspecified. Loading stops in both cases.
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    signInOrUnlockError = if (e.isUnprocessableEntity) {
                        SignInError.InvalidCredentials
                    } else {
                        SignInError.Unspecified
                    }
                )
            }
        }
    }


    fun onCredentialTypeSelected(loginCredentialType: LoginCredentialType) {
        // Switching type clears the login, because the digit filtering differs between types.
        // Reselecting the current type keeps the typed text.
        if (mutableState.value.loginCredentialType != loginCredentialType) {
            mutableState.value = mutableState.value.copy(
                loginCredentialType = loginCredentialType,
                login = "",
                isLoginValid = true
            )
        }
    }

    fun onPasswordChanged(password: String) {
        // Keeps at most 255 characters; an empty password is marked invalid.
        val newPassword = password.take(255)
        mutableState.value = mutableState.value.copy(
            password = newPassword,
            isPasswordValid = password.isNotEmpty()
        )
    }

    /**
     * Passing null clears the shown error.
     */
    fun showError(error: SignInError?) {
        mutableState.value = mutableState.value.copy(signInOrUnlockError = error)
    }
}
