package app.booking.model2

import I8.c_2

/**
 * Pairs the response with a logId, and neither of the two may be null.
 */
data class PnrShowApiResponseRoot(
    @c_2("log_id") val logId: String,
    val response: PnrShowApiResponse
)
