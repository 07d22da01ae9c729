/*
 * Reads the repository token without forcing a refresh and returns only its booking reference
 * number.
 */
package app.mmb3

import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

class GaldaNorInfoUseCase(

    private val galdaNorRepository: GaldaNorRepository

) : SuspendUseCase<String>() {

    override suspend fun execute() = galdaNorRepository.getToken(
        forceRefresh = false
    ).bookingReferenceNumber
}
