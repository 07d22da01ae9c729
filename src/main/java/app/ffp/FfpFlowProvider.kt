/*
 * Streams account changes from the repository, converting each emission to FfpAccountDetails while
 * passing null emissions through as null.
 */
package app.ffp

import app.ffp2.FfpAccountDetails
import app.ffp2.toFfpAccountDetails
import app.launcher.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FfpFlowProvider(private val ffpRepository: FfpRepository) : FlowUseCase<Unit, FfpAccountDetails?>() {
    override fun execute(params: Unit): Flow<FfpAccountDetails?> = ffpRepository.accountFlow().map { it?.toFfpAccountDetails() }
}
