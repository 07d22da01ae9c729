/*
 * Wraps viewModelScope.launch so every screen operation reports errors, loading and completion the
 * same way. When showLoading is set, launch must be called on the main thread, because it sets
 * loadingState.value directly. The coroutine itself reports back through postValue. Two job slots
 * let callers ignore repeated requests (throttle) or keep only the latest one (cancellable).
 */
package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import outcome.OperationError
import kotlin.coroutines.CoroutineContext

/**
 * Runs the screen's operations on [ioCoroutineContext] and reports them to the fragment that
 * hosts it (app.error3.ErrorFragmentCallbacks): failures through [errorFlow], a running operation
 * that shows the loading dialog through [loadingFlow], and its end through [doneFlow].
 */
abstract class BaseViewModel(private val ioCoroutineContext: CoroutineContext) : ViewModel() {

    // Each failure shows once, though ErrorFragmentCallbacks watches it anew for each view
    private val errors = SingleLiveEvent<OperationError>(watchersToo = true)
    val errorFlow: LiveData<OperationError> = errors

    private val loadingState = MutableLiveData(false)
    val loadingFlow: LiveData<Boolean> = loadingState

    private val doneEvent = SingleLiveEvent<Unit>()
    val doneFlow: LiveData<Unit> = doneEvent

    /**
     * Hold the last throttled job and the last cancellable job; only launch reads or replaces
     * them.
     */
    private var throttledJob: Job? = null
    private var cancellableJob: Job? = null

    /**
     * Starts [block] in the view model's scope.
     * - [showLoading]: the loading dialog is shown while the block runs.
     * - [errorEvent]: a failure is posted there instead of to [errorFlow].
     * - [throttle]: ignored while an earlier throttled block still runs.
     * - [cancellable]: an earlier cancellable block still running is cancelled first.
     * Cancellation is passed on; any other failure ends the block and is reported.
     */
    protected fun launch(
        showLoading: Boolean = false,
        errorEvent: SingleLiveEvent<Unit>? = null,
        throttle: Boolean = false,
        cancellable: Boolean = false,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        if (throttle) {
            // Returns the job that is still running, so a duplicate request gets the same Job
            // back. A finished job no longer blocks a new one.
            throttledJob?.takeIf { it.isActive }?.let { return it }
        }
        if (cancellable) {
            // Cancellation is cooperative: the old block stops at its next suspension point, and
            // its finally block still clears the loading state.
            cancellableJob?.cancel()
        }
        if (showLoading) {
            loadingState.value = true
        }
        val job = viewModelScope.launch(ioCoroutineContext) {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                if (errorEvent != null) {
                    errorEvent.postValue(Unit)
                } else {
                    errors.postValue(OperationError(e))
                }
            } finally {
                // With showLoading set, loading is cleared and doneFlow fires after success,
                // failure or cancellation alike.
                if (showLoading) {
                    loadingState.postValue(false)
                    doneEvent.postValue(Unit)
                }
            }
        }
        // Stored after launching, so this call becomes the one that later throttled or cancellable
        // calls check against.
        if (throttle) throttledJob = job
        if (cancellable) cancellableJob = job
        return job
    }
}
