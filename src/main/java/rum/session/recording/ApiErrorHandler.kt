/*
 * Maps each ResponseError from an API send to an ErrorState, logs it, and decides whether the
 * session keeps going. A rate-limited response deletes all sync data and stops the session at
 * once. HTTP errors, bad formats and ERROR statuses hand two lambdas to retryManager, while
 * network and client errors are only logged. Each call starts from NETWORK_ERROR, and the returned
 * state is whatever the branch, or a lambda run synchronously by retryManager, left in errorState.
 */
package rum.session.recording

import analytics.ResponseError
import app.logging.SessionLog

class ApiErrorHandler(
    private val deleteAllSyncDataUseCase: DeleteAllSyncDataUseCase,
    private val sessionStopper: SessionStopper,
    private val retryManager: RetryManager
) : ApiErrorListener {
    /**
     * Both lambdas write this field as well as handleApiError. A lambda that runs after the method
     * has returned cannot change the value already returned, and the next call resets it.
     */
    private var errorState: ErrorState = ErrorState.NETWORK_ERROR

    /**
     * Passed to retry as its first argument. It repeats the RateLimited teardown: clear sync data,
     * stop the session with a stop event, then mark STOP_ERROR.
     */
    private val retryAction: () -> Unit = object : () -> Unit {
        override fun invoke() {
            deleteAllSyncDataUseCase.start()
            sessionStopper.stopSession(sendStopEvent = true)
            errorState = ErrorState.STOP_ERROR
        }
    }
    /**
     * Passed to retry as its second argument. It only marks STOP_ERROR and leaves the data and the
     * session untouched.
     */
    private val stopAction: () -> Unit = object : () -> Unit {
        override fun invoke() {
            errorState = ErrorState.STOP_ERROR
        }
    }

    override fun handleApiError(sendDescriptor: String, apiError: ResponseError): ErrorState {
        // The reset keeps a STOP_ERROR from an earlier call out of this result, so NetworkFailure
        // and ClientError always return NETWORK_ERROR.
        errorState = ErrorState.NETWORK_ERROR
        when (apiError) {
            is ResponseError.HttpError -> {
                SessionLog.logError("Server error $sendDescriptor: ${apiError.statusCode}")
                retryManager.retry(
                    retryAction,
                    stopAction
                )
            }

            is ResponseError.NetworkFailure -> {
                SessionLog.logError("Network error $sendDescriptor")
            }

            is ResponseError.ClientError -> {
                SessionLog.logError("Invalid parameter $sendDescriptor: ${apiError.message}")
            }

            is ResponseError.RateLimited -> {
                SessionLog.logError("Emergency stop $sendDescriptor")
                deleteAllSyncDataUseCase.start()
                sessionStopper.stopSession(sendStopEvent = true)
                errorState = ErrorState.STOP_ERROR
            }

            is ResponseError.InvalidFormat -> {
                SessionLog.logError("Invalid response format $sendDescriptor")
                retryManager.retry(
                    retryAction,
                    stopAction
                )
            }

            is ResponseError.ErrorStatus -> {
                SessionLog.logError("Response 200 with status ERROR $sendDescriptor")
                retryManager.retry(
                    retryAction,
                    stopAction
                )
            }
        }
        return errorState
    }
}
