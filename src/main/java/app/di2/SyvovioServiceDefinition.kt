/*
 * Koin definition that builds a PnrSegmentsSyncUseCase by resolving its two dependencies from the
 * given scope.
 */
package app.di2

import app.mmb2.PnrSegmentsSyncUseCase
import session.SessionRequestFactory
import app.mmb.MmbRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SyvovioServiceDefinition: Function2<Scope, ParametersHolder, PnrSegmentsSyncUseCase> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): PnrSegmentsSyncUseCase {
        // Both lookups pass no qualifier and no parameters, so the incoming parameters are
        // ignored.
        val pnrUpdateRepository: MmbRepository = factory.get(MmbRepository::class, null, null)
        val sessionRequestFactory: SessionRequestFactory = factory.get(SessionRequestFactory::class, null, null)
        return PnrSegmentsSyncUseCase(pnrUpdateRepository, sessionRequestFactory)
    }
}
