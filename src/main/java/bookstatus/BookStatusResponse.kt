package bookstatus

import api.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * Reply of "book/status"; MmbRepository returns only [response].
 */
data class BookStatusResponse(
    @SerializedName("log_id")
    val logId: String?,
    val response: ApiResponse,
)
