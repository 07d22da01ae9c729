/*
 * Turns parsed destinations for one language into parallel lists of airport rows and localized
 * name rows, in matching order, and drops any destination that lacks a time zone id or country
 * code.
 */
package app.airport

import app.destinations2.Destination

object DestinationMapper {

    fun mapDestinations(
            destinations: List<Destination>,
            languageCode: String
    ): Pair<List<AirportEntity>, List<AirportNameEntity>> {

        // Capacity is sized to the input, which is an upper bound because filtering can only
        // remove entries.
        val airports = ArrayList<AirportEntity>(destinations.size)
        val names = ArrayList<AirportNameEntity>(destinations.size)

        // For example, 5 inputs where one has no countryCode give 4 airports and 4 names, and the
        // elvis throws below only narrow the types.
        val destinationsWithTimeZoneId = destinations.filter {
            it.timeZoneId != null && it.countryCode != null
        }

        destinationsWithTimeZoneId.forEach { destination ->

            val name = AirportNameEntity(
                    0,
                    destination.iataCode,
                    languageCode,
                    destination.name,
                    destination.city,
                    destination.imageUrl,
                    destination.searchable
            )

            val airport = destination.run {
                AirportEntity(
                    0,
                    iataCode,
                    countryCode ?: throw IllegalArgumentException("Country code cannot be null"),
                    currencyCode,
                    timeZoneId ?: throw IllegalArgumentException("Time zone id cannot be null"),
                    isApisRequired,
                    isInsuranceEnabled,
                    isCarsEnabled,
                    latitude.asDouble(),
                    longitude.asDouble()
                )
            }

            airports.add(airport)
            names.add(name)
        }
        return airports to names
    }

    /**
     * Null or unparseable coordinates become null instead of failing the batch, so "abc" gives
     * null and "51.47" gives 51.47.
     */
    private fun String?.asDouble() = try {
        this?.toDouble()
    } catch (exception: NumberFormatException) {
        null
    }
}
