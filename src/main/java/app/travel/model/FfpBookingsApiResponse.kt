package app.travel.model

/**
 * A level object of the response tree, so that the [FfpBooking] list is accessible in one go
 *
 * @param bookings a list of [FfpBooking] objects.
 */
data class FfpBookingsApiResponse(val bookings: List<FfpBooking>)
