package api

/**
 * The `response` node of "book/status": the booking status ("confirmed", "ticketing_error",
 * "payment_rejected"), or null while none is known.
 */
data class ApiResponse(
    val status: String?,
)
