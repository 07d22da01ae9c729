package app.travel.model

/**
 * The root object of the ffp bookings response.
 *
 * @param response the [FfpBookingsApiResponse] object nested inside the `response` node of the response.
 */
data class FfpBookingsApiResponseRoot(val response: FfpBookingsApiResponse)
