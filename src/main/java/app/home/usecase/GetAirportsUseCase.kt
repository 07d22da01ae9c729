package app.home.usecase

import airport.Airport
import app.airport2.AirportRepository
import app.launcher.UseCase

class GetAirportsUseCase(
    private val airportRepository: AirportRepository
) : UseCase<List<String>, Map<String, Airport>>() {
    override suspend fun execute(input: List<String>): Map<String, Airport> {
        // The repository lookup result is turned by associateByKey into a map keyed by IATA code.
        @Suppress("UNCHECKED_CAST")
        return ListAssociationKt.associateByKey(airportRepository.findAirports(input)) as Map<String, Airport>
    }
}
