package app.travel.model

/**
 * A class that holds the booking PNR.
 *
 * @param pnr the booking reference.
 */
data class FfpBooking(val pnr: String)
