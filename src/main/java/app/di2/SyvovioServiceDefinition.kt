package app.di2

import app.mmb2.PnrSegmentsSyncUseCase
import session.SessionRequestFactory
import pnr.PnrUpdateRepository

/**
 * Both lookups pass null for the last two arguments, and the parameters argument is never read.
 */
class SyvovioServiceDefinition: Function2<yd.a_2, vd.a_2, PnrSegmentsSyncUseCase> {
    override fun invoke(factory: yd.a_2, parameters: vd.a_2): PnrSegmentsSyncUseCase {
        val pnrUpdateRepository: PnrUpdateRepository = factory.c(PnrUpdateRepository::class, null, null)
        val sessionRequestFactory: SessionRequestFactory = factory.c(SessionRequestFactory::class, null, null)
        return PnrSegmentsSyncUseCase(pnrUpdateRepository, sessionRequestFactory)
    }
}
