/*
 * Drives a login screen: it checks the login format, verifies credentials in a coroutine, and
 * publishes loading, sign-in error and biometric-lock state. The biometric lock is re-armed by
 * checkBiometricLock, which compares the current time with the stop time that saveLastStopTime
 * stored, so the stop time must be saved before that check. Notification permission is read and
 * written on the injected IO context, and one-shot signals go out through rendezvous channels.
 * Logging out clears the biometric flag and then, even if the sync fails, emits a login signal,
 * clears loading and emits a navigation signal.
 */
package login

import app.biometric.IsBiometricEnabledUseCase
import auth.IsCredentialsValidUseCase
import kotlin.coroutines.CoroutineContext
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ffp.FfpFlowProvider
import app.ffp.FfpInputValidator
import app.login.state.SignInError
import app.settings.StoredStatusQuery
import app.settings.ToggleState
import app.settings.ToggleStateUpdater
import app.timing.ElapsedTimer
import app.usecase.SyncFfpUseCase
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging.AppLogger

class LoginViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getNotificationPermissionUseCase: StoredStatusQuery,
    private val saveNotificationPermissionUseCase: ToggleStateUpdater,
    private val isCredentialsValidUseCase: IsCredentialsValidUseCase,
    private val isBiometricEnabledUseCase: IsBiometricEnabledUseCase,
    observeFfpAccountUseCase: FfpFlowProvider,
    private val logOutUseCase: SyncFfpUseCase,
    private val privovikNumberInputValidator: FfpInputValidator,
    private val elapsedRealtimeClock: ElapsedTimer,
    private val ioCoroutineContext: CoroutineContext
) : ViewModel() {
    /**
     * With a rendezvous channel, send suspends until a collector receives, so each signal reaches
     * one collector once and the sender waits while nobody collects.
     */
    private val eventChannel = Channel<Unit>(Channel.RENDEZVOUS)
    val events = eventChannel.receiveAsFlow()
    private val errorChannel = Channel<Unit>(Channel.RENDEZVOUS)
    val errors = errorChannel.receiveAsFlow()

    /**
     * This is read once, at construction, and a null result counts as disabled.
     */
    private val biometricEnabled = MutableStateFlow(isBiometricEnabledUseCase(Unit) ?: false)
    val biometricEnabledFlow = biometricEnabled.asStateFlow()

    private val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()

    private val loginError = MutableStateFlow<SignInError?>(null)
    val loginErrorFlow = loginError.asStateFlow()

    /**
     * There is no replay or buffer, so emissions made while no one is subscribed are lost.
     */
    private val navigationChannel = MutableSharedFlow<Unit>()
    val navigationFlow = navigationChannel.asSharedFlow()

    private val loginChannel = MutableSharedFlow<Unit>()
    val loginFlow = loginChannel.asSharedFlow()

    /**
     * This is true while the account flow emits a non-null value; it is collected eagerly and
     * starts as false.
     */
    val ffpAccount = observeFfpAccountUseCase.execute(Unit)
        .map { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun logOut() {
        loading.value = true
        biometricEnabled.value = false
        viewModelScope.launch {
            try {
                logOutUseCase()
            } finally {
                loginChannel.emit(Unit)
                loading.value = false
                navigationChannel.emit(Unit)
            }
        }
    }

    fun enableNotifications() {
        viewModelScope.launch(ioCoroutineContext) {
            saveNotificationPermissionUseCase.execute(ToggleState.ON)
            eventChannel.send(Unit)
        }
    }

    fun disableBiometric() {
        biometricEnabled.value = false
    }

    fun disableNotifications() {
        viewModelScope.launch(ioCoroutineContext) {
            saveNotificationPermissionUseCase.execute(ToggleState.OFF)
        }
    }

    fun checkBiometricLock() {
        // A null result falls through to else and disables the lock.
        when (isBiometricEnabledUseCase(Unit)) {
            true -> {
                // Lock again when no stop time is saved or the app stayed stopped longer than the timeout
                val lastStopTime = savedStateHandle.get<Long>("lastStopTime")
                when {
                    lastStopTime == null -> biometricEnabled.value = true
                    // The comparison is strict. For example, with a stop at 10000 ms and now at
                    // 70000 ms, 60 s has elapsed, which locks for a 30 s duration but not for a 60
                    // s one. When it does not lock, the current value is left unchanged.
                    Duration.ofMillis(elapsedRealtimeClock.elapsedRealtime() - lastStopTime) > elapsedRealtimeClock.duration -> {
                        biometricEnabled.value = true
                    }
                }
            }

            else -> biometricEnabled.value = false
        }
    }

    fun saveLastStopTime() {
        // The value is stored under the same key that checkBiometricLock reads.
        savedStateHandle["lastStopTime"] = elapsedRealtimeClock.elapsedRealtime()
    }

    fun login(login: String, password: String) {
        // A bad format sets InvalidCredentials at once, without setting loading or checking the
        // credentials.
        val result = privovikNumberInputValidator.validate(login)
        if (!result.isValid) {
            loginError.value = SignInError.InvalidCredentials
            return
        }
        loading.value = true
        viewModelScope.launch {
            try {
                if (isCredentialsValidUseCase(login to password)) {
                    loginError.value = null
                    biometricEnabled.value = false
                } else {
                    loginError.value = SignInError.NonMatchingLogin
                }
            } catch (e: IOException) {
                AppLogger.logError(e, "Error while validating credentials")
                loginError.value = SignInError.Unspecified
            } finally {
                loading.value = false
            }
        }
    }

    fun refreshNotificationPermission() {
        viewModelScope.launch(ioCoroutineContext) {
            // ON sends an event, UNKNOWN sends an error, and OFF sends nothing.
            when (getNotificationPermissionUseCase.execute()) {
                ToggleState.ON -> eventChannel.send(Unit)
                ToggleState.UNKNOWN -> errorChannel.send(Unit)
                ToggleState.OFF -> Unit
            }
        }
    }

}
