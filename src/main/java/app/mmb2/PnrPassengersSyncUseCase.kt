/*
 * For a valid snapshot, converts the current MmbPassengerItem into an apis request and sends it in
 * one updatePnr call, without comparing it against the previous state.
 */
package app.mmb2

import app.launcher.UseCase
import app.mmb.MmbRepository
import app.mmb.PnrUpdateSnapshot
import session.SessionRequestFactory
import app.booking.model.MmbPassengerItem

class PnrPassengersSyncUseCase constructor(
  private val mmbPnrUpdateRepository: MmbRepository,
  private val provider: SessionRequestFactory
) : UseCase<PnrUpdateSnapshot, Unit>() {

  override suspend fun execute(
    snapshot: PnrUpdateSnapshot
  ) {
    if (snapshot.isValid) {
      provider.createRequest(apis = (snapshot.current as MmbPassengerItem).toRequest())
        .also { mmbPnrUpdateRepository.updatePnr(it) }
    }
  }
}
