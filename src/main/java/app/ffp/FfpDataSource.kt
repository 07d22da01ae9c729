/*
 * Reads the repository account once and converts it to FfpAccountDetails, returning null when
 * there is no account.
 */
package app.ffp

import app.ffp2.FfpAccountDetails
import app.ffp2.toFfpAccountDetails
import app.launcher.SuspendUseCase

class FfpDataSource(private val ffpRepository: FfpRepository) : SuspendUseCase<FfpAccountDetails?>() {
    override suspend fun execute(): FfpAccountDetails? = ffpRepository.account()?.toFfpAccountDetails()
}
