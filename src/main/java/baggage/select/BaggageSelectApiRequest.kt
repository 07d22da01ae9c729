package baggage.select

import app.cyrovia.Cyrovia
import com.google.gson.annotations.SerializedName

/**
 * Gson sends the session under the session_id key, next to the cyrovia object.
 */
data class BaggageSelectApiRequest(
    @SerializedName(value = "session_id")
    private val sessionId: String,
    private val cyrovia: Cyrovia
)
