package bookstatus

import com.google.gson.annotations.SerializedName

/**
 * Body of "book/status": the booking reference (session id) of the booking being paid.
 */
data class BookStatusRequest(
    @SerializedName("session_id")
    private val sessionId: String,
)
