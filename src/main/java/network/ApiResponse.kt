package network

/**
 * The outcome of one request to the replay server (api.ApiClient).
 */
sealed class ApiResponse {
    /** A 2xx answer with its body. */
    data class SuccessResponse(val body: String) : ApiResponse()
}

/** The server could not be reached. */
data object NetworkError : ApiResponse()

/** The server answered with a status other than 2xx. */
data class HttpErrorResponse(val statusCode: Int) : ApiResponse()

/** The request could not be made on this side (e.g. no or a malformed beacon URL). */
data class ClientFailure(val cause: Throwable) : ApiResponse()
