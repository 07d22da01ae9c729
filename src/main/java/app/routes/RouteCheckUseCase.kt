/*
 * Checks a route against the airport codes that the repository fetches, and execute simply
 * delegates to isRouteSupported.
 */
package app.routes

import app.airport2.AirportRepository
import app.baggage.model.OriginDestinationIataCodes
import app.launcher.UseCase

class RouteCheckUseCase(private val repository: AirportRepository) :
    UseCase<OriginDestinationIataCodes, Boolean>() {

    override suspend fun execute(params: OriginDestinationIataCodes): Boolean =
        isRouteSupported(params)

    /**
     * Fetches the code list on every call and returns false only when neither code is in it, so a
     * found origin with a missing destination still gives true.
     */
    suspend fun isRouteSupported(params: OriginDestinationIataCodes): Boolean {
        val originAirportIataCode = params.originAirportIataCode
        val destinationAirportIataCode = params.destinationAirportIataCode
        val iataCodes = repository.fetchAll()
        return iataCodes.contains(originAirportIataCode)
                || iataCodes.contains(destinationAirportIataCode)
    }
}
