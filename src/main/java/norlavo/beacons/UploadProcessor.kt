/*
 * Sends an already-built payload for a visit through ApiClient and maps the outcome to a Result. A
 * success response still has its body parsed as JSON. A body that does not parse, or whose
 * dynamicConfig.status is "error", becomes an ErrorResult. Only other bodies reset the
 * RetryManager and are returned raw. Network, HTTP and client failures each map to their own
 * ResponseError, with status 429 reported as RateLimited.
 */
package norlavo.beacons

import api.ApiClient
import network.ApiResponse
import network.ClientFailure
import network.HttpErrorResponse
import network.NetworkError
import app.logging.SessionLog
import rum.session.recording.RetryManager
import processor.BeaconProcessor
import processor.BeaconProcessor.BeaconParams
import analytics.Result
import analytics.ResponseError
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

internal class UploadProcessor(
    private val apiClient: ApiClient,
    private val retryManager: RetryManager
) : BeaconProcessor {

    class Params(
        val visitId: String,
        val data: ByteArray,
        val compressed: Boolean = false
    ) : BeaconParams() {

        /**
         * data is compared by content because ByteArray equality alone is by reference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return (other is Params)
                    && (other.visitId == this.visitId)
                    && (other.data.contentEquals(this.data))
                    && (other.compressed == this.compressed)
        }
        override fun hashCode(): Int {
            var result = visitId.hashCode()
            result = 31 * result + data.contentHashCode()
            result = 31 * result + compressed.hashCode()
            return result
        }
    }

    override fun process(params: Serializable): Any {
        return execute(params as Params)
    }

    fun execute(params: Params): Result
    {
        return when (
            val response = apiClient.send(
                ApiClient.ApiRequest(
                    params.visitId,
                    params.data,
                    params.compressed
                )
            )
        ) {
            is ApiResponse.SuccessResponse -> {
                val body = response.body
                when (val format = parseResponse(body)) {
                    is ResponseError.InvalidFormat -> {
                        // At most the first 100 characters are logged and reported; a 40-character
                        // body is kept whole.
                        val bodyPart = body.substring(0, minOf(100, body.length))
                        SessionLog.logApi("Invalid response format: $bodyPart")
                        Result.ErrorResult(ResponseError.InvalidFormat(bodyPart))
                    }
                    is ResponseError.ErrorStatus -> {
                        SessionLog.logApi("Response with status: ERROR")
                        Result.ErrorResult(ResponseError.ErrorStatus)
                    }
                    else -> {
                        // This branch runs only when the body parsed as a JSON object without an
                        // error status, so parse failures and error statuses leave the
                        // RetryManager untouched.
                        retryManager.reset()
                        Result.SuccessResult(body)
                    }
                }
            }

            is NetworkError -> Result.ErrorResult(
                ResponseError.NetworkFailure
            )

            is HttpErrorResponse -> {
                // Status 429 becomes RateLimited; any other code, such as 503, is carried inside
                // HttpError.
                when (response.statusCode) {
                    429 -> Result.ErrorResult(
                        ResponseError.RateLimited
                    )
                    else -> Result.ErrorResult(
                        ResponseError.HttpError(response.statusCode)
                    )
                }
            }

            is ClientFailure -> Result.ErrorResult(
                ResponseError.ClientError(response.cause)
            )
        }
    }

    /**
     * Yields ErrorStatus, InvalidFormat or null, where null means an acceptable body. A body that
     * is not a JSON object, such as an empty string or an array, throws JSONException and becomes
     * InvalidFormat.
     */
    private fun parseResponse(body: String) = try {
        when {
            isErrorStatus(JSONObject(body)) -> ResponseError.ErrorStatus
            else -> null
        }
    } catch (e: JSONException) {
        ResponseError.InvalidFormat(rawResponse = body)
    }

    /**
     * The match ignores case, so {"dynamicConfig":{"status":"ERROR"}} counts as an error, while a
     * missing dynamicConfig or status counts as none. A dynamicConfig that is not an object throws
     * JSONException, which parseResponse turns into InvalidFormat.
     */
    private fun isErrorStatus (json: JSONObject): Boolean {
        if (json.has("dynamicConfig")) {
            val dynamicConfig = json.getJSONObject("dynamicConfig")
            if (dynamicConfig.has("status"))
                return dynamicConfig.getString("status").equals("error", ignoreCase = true)
        }
        return false
    }
}
