package app.mmb2

import app.directory.DirectoryUseCase
import app.flight.FlightItem
import app.mmb.PnrUpdateRepository
import session.SessionRequestFactory

class PnrSegmentsSyncUseCase constructor(
  private val mmbPnrUpdateRepository: PnrUpdateRepository,
  private val provider: SessionRequestFactory
) : DirectoryUseCase<FlightItem, Unit>() {

  /**
   * Each call sends one request containing only this flight's segment.
   */
  override suspend fun execute(flight: FlightItem) {
    provider.createRequest(segments = listOf(flight.segment))
      .also { mmbPnrUpdateRepository.updatePnr(it) }
  }
}
