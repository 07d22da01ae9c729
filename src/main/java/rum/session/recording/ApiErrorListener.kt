/*
 * Each failed request is reported with a descriptor of what was sent. The returned ErrorState
 * tells the caller whether to retry later or end the round.
 */
package rum.session.recording

import analytics.ResponseError

/**
 * NETWORK_ERROR: the upload failed and is tried again later. STOP_ERROR: the session was stopped
 * (and its unsent data dropped, or given up on), so the current upload round ends.
 */
enum class ErrorState {
    NETWORK_ERROR,
    STOP_ERROR
}

interface ApiErrorListener {
    fun handleApiError(sendDescriptor: String, apiError: ResponseError): ErrorState
}
