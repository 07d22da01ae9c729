package quatavel.booking.summary

import app.booking.model.PnrItem
import app.booking.model.SearchBookingRequest

/**
 * The retrieved manage-booking PNR (booking reference + last name).
 */
interface GaldaNorRepository {

    /**
     * Gets the booking. The last retrieved one is returned unless [forceRefresh] is set or none
     * was retrieved yet; a new retrieval uses [searchBookingRequest], else the stored PNR and last
     * name.
     */
    suspend fun getToken(
        forceRefresh: Boolean,
        searchBookingRequest: SearchBookingRequest? = null,
    ): PnrItem

    /**
     * A manage-booking access token for the given booking, without storing anything.
     */
    suspend fun fetchAccessToken(pnr: String, lastName: String): String
}
