/*
 * Builds a check-in deep-link URL from a booking by appending the check-in locale, the booking's
 * pnr as recordLocator and its last name as query parameters to the base URL.
 */
package app.trips

import app.locale.LocaleStrings
import app.launcher.SyncUseCase
import reminder.BookingDetailsModel

public class DeepLinkUrlBuilder(
    private val entityNameResolver: LocaleStrings,
    private val baseUrl: String,
) : SyncUseCase<BookingDetailsModel, String>() {

    override fun execute(request: BookingDetailsModel): String {
        val locale = entityNameResolver.checkInLocale
        return "$baseUrl?deepLink=true&locale=$locale&recordLocator=${request.pnr}&lastName=${request.lastName}"
    }
}
