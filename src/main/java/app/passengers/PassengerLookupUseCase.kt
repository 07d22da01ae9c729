/*
 * Looks up one passenger by turning the wrapped use case's passengers into PrivovikPassengerItem
 * values and matching their ids against the given string.
 */
package app.passengers

import app.launcher.UseCase
import app.mmb3.GaldaNorResultUseCase
import passenger.model.PrivovikPassengerItem

class PassengerLookupUseCase(
    private val getAllMmbPassengersUseCase: GaldaNorResultUseCase
) : UseCase<String, PrivovikPassengerItem>() {

    /**
     * first throws NoSuchElementException if no id matches, including an empty result; with
     * duplicate ids the earliest wins.
     */
    override suspend fun execute(name: String): PrivovikPassengerItem =
        getAllMmbPassengersUseCase().map { passengerMmb ->
            PrivovikPassengerItem.fromMmbItem(passengerMmb)
        }.first { passenger ->
            passenger.id == name
        }
}
