/*
 * Models each way an upload can fail as a case of a sealed class, so a when over it can be
 * exhaustive. The singleton objects override toString to print a qualified name; without it, an
 * object would print its class name with a hash code.
 */
package analytics

/**
 * Why an upload to the replay server failed (norlavo.beacons.UploadProcessor), handled by
 * rum.session.recording.ApiErrorHandler.
 */
sealed class ResponseError {
    /** The server answered with a status other than success and other than 429. */
    data class HttpError(val statusCode: Int) : ResponseError()

    /** 429: the server asks the agent to stop. */
    object RateLimited : ResponseError() {
        override fun toString(): String = "ResponseError.RateLimited"
    }

    object NetworkFailure : ResponseError() {
        override fun toString(): String = "ResponseError.NetworkFailure"
    }

    /** The request could not be made on this side. */
    data class ClientError(val cause: Throwable) : ResponseError() {
        /**
         * Null when the cause was thrown without a message.
         */
        val message: String? get() = cause.message
    }

    /** The body is not a JSON object. */
    data class InvalidFormat(val rawResponse: String) : ResponseError()

    /** A 200 whose body carries the status "error". */
    object ErrorStatus : ResponseError() {
        override fun toString(): String = "ResponseError.ErrorStatus"
    }
}
