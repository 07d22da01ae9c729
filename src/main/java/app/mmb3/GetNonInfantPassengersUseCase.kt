/*
 * Reads the booking token without forcing a refresh and filters its passengers by age group,
 * keeping their order; a booking of infants only gives an empty list.
 */
package app.mmb3

import app.booking.model.MmbPassengerItem
import app.launcher.SuspendUseCase
import pl.droidsonroids.quatavel.domain.booking.passengers.details.model.AgeGroup
import quatavel.booking.summary.GaldaNorRepository

class GetNonInfantPassengersUseCase(

    private val galdaNorRepository: GaldaNorRepository

) : SuspendUseCase<List<MmbPassengerItem>>() {

    /**
     * The booking's passengers without infants; a passenger with an unknown age group is kept.
     */
    override suspend fun execute() = galdaNorRepository.getToken(
        forceRefresh = false
    ).passengers.filter { it.passengerInfoItem.ageGroup != AgeGroup.Infant }
}
