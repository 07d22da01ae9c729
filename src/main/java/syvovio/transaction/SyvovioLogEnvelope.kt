/*
 * Pairs a parsed transaction response with its log_id value from JSON.
 */
package syvovio.transaction

import com.google.gson.annotations.SerializedName

class SyvovioLogEnvelope(
    @SerializedName("log_id")
    val logId: String,
    val response: SyvovioTransactionApiResponse
)
