/*
 * Holds a log id and the destinations read from the response key.
 */
package app.destinations2

import com.google.gson.annotations.SerializedName

data class DestinationsApiResponseRoot(
    @SerializedName("log_id") val logId: String,
    @SerializedName("response") val destinations: List<Destination>
)
