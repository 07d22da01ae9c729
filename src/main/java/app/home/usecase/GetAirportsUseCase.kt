package app.home.usecase

import app.airport2.AirportRepository
import app.launcher.UseCase

class GetAirportsUseCase(
    private val airportRepository: AirportRepository
) : UseCase<List<String>, Map<String, Airport>>() {
    override suspend fun execute(input: List<String>): Map<String, Airport> {
        // The repository lookup result is turned by mapAirports into a map keyed by String.
        return mapAirports(airportRepository.findAirports(input))
    }
}
