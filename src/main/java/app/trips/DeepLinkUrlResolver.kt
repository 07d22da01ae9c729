/*
 * Builds the same check-in deep-link URL shape as the booking-based builder, but from only a
 * record locator. It first looks up the last name in the trips repository and then reads the
 * check-in locale.
 */
package app.trips

import app.launcher.UseCase
import app.locale.LocaleStrings

public class DeepLinkUrlResolver(
    private val tripsRepository: TripsRepository,
    private val entityNameResolver: LocaleStrings,
    private val baseUrl: String,
) : UseCase<Any, String>() {

    override suspend fun execute(input: Any): String {
        // Any input that is not a String makes this cast throw ClassCastException before the
        // repository is called.
        return resolveUrl(input as String)
    }

    public suspend fun resolveUrl(recordLocator: String): String {
        // The last name is the one saved with the booking.
        val lastName = tripsRepository.findLastName(recordLocator)
        val locale = entityNameResolver.checkInLocale

        return "$baseUrl?deepLink=true&locale=$locale&recordLocator=$recordLocator&lastName=$lastName"
    }
}
