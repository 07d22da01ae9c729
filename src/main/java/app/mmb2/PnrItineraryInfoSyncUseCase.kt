package app.mmb2

import app.launcher.UseCase
import app.mmb.PnrUpdateRepository
import app.mmb.PnrUpdateSnapshot
import passenger.model.PassengerItem
import session.SessionRequestFactory

class PnrItineraryInfoSyncUseCase constructor(
  private val mmbPnrUpdateRepository: PnrUpdateRepository,
  private val provider: SessionRequestFactory
) : UseCase<PnrUpdateSnapshot, Unit>() {

  /**
   * Invalid snapshots are ignored. A valid one always sends the full passenger details, with no
   * diff against previous.
   */
  override suspend fun execute(snapshot: PnrUpdateSnapshot) {
    if (snapshot.isValid.not()) return
    provider.createRequest(passengerDetails = (snapshot.current as PassengerItem).toPassengerDetails())
      .also { mmbPnrUpdateRepository.updatePnr(it) }
  }
}
