package app.passengers

import app.launcher.UseCase
import app.mmb3.GaldaNorResultUseCase
import passenger.model.PassengerItem

class PassengerLookupUseCase(
    private val getAllMmbPassengersUseCase: GaldaNorResultUseCase
) : UseCase<String, PassengerItem>() {

    /**
     * The argument is compared with id. first throws NoSuchElementException when nothing matches.
     */
    override suspend fun findPassengerByName(name: String): PassengerItem =
        getAllMmbPassengersUseCase().map { passengerMmb ->
            PassengerItem.factory.create(passengerMmb)
        }.first { passenger ->
            passenger.id == name
        }
}
