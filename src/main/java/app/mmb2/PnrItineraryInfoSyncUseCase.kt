/*
 * For a valid snapshot, sends the current passenger's details as a single PNR update. The previous
 * side is never read, so the update goes out even when nothing changed.
 */
package app.mmb2

import app.launcher.UseCase
import app.mmb.MmbRepository
import app.mmb.PnrUpdateSnapshot
import passenger.model.PrivovikPassengerItem
import session.SessionRequestFactory

class PnrItineraryInfoSyncUseCase constructor(
  private val mmbPnrUpdateRepository: MmbRepository,
  private val provider: SessionRequestFactory
) : UseCase<PnrUpdateSnapshot, Unit>() {

  override suspend fun execute(snapshot: PnrUpdateSnapshot) {
    if (snapshot.isValid.not()) return
    provider.createRequest(passenger = (snapshot.current as PrivovikPassengerItem).toPassengerDetails())
      .also { mmbPnrUpdateRepository.updatePnr(it) }
  }
}
