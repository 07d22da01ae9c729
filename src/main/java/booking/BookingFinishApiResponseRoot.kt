package booking

import com.google.gson.annotations.SerializedName

/**
 * Reply of "book/finish"; MmbRepository returns only [response].
 */
data class BookingFinishApiResponseRoot(
    @SerializedName("log_id")
    val logId: String?,
    val response: BookingFinishApiResponse,
)
