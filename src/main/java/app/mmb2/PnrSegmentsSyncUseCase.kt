/*
 * Sends the given flight's segment as a one-element preBookService list in a single PNR update,
 * with no checks beforehand.
 */
package app.mmb2

import app.launcher.UseCase
import app.flight.FlightItem
import app.mmb.MmbRepository
import session.SessionRequestFactory

class PnrSegmentsSyncUseCase constructor(
  private val mmbPnrUpdateRepository: MmbRepository,
  private val provider: SessionRequestFactory
) : UseCase<FlightItem, Unit>() {

  override suspend fun execute(flight: FlightItem) {
    provider.createRequest(preBookService = listOf(flight.segment))
      .also { mmbPnrUpdateRepository.updatePnr(it) }
  }
}
