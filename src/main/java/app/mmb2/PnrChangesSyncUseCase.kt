/*
 * Pushes contact edits to the PNR for valid snapshots only. It sends one update per phone type
 * whose entry differs from before, then one email update if the email changed.
 */
package app.mmb2

import app.booking.model.ContactDetailsItem
import app.launcher.UseCase
import app.mmb.MmbRepository
import app.mmb.PnrUpdateSnapshot
import session.SessionRequestFactory

class PnrChangesSyncUseCase constructor(
  private val mmbPnrUpdateRepository: MmbRepository,
  private val provider: SessionRequestFactory
) : UseCase<PnrUpdateSnapshot, Unit>() {

  override suspend fun execute(snapshot: PnrUpdateSnapshot) {
    if (snapshot.isValid.not()) return
    val current = snapshot.current as ContactDetailsItem
    val previous = snapshot.previous as ContactDetailsItem
    // Only current phones are walked. A type that was removed sends nothing, while a new type
    // compares against null and is sent.
    current.phones.forEach { (contactType, currentItem) ->
      if (currentItem != previous.phones[contactType]) {
        provider.createRequest(phone = currentItem.toPhoneDetails(contactType))
          .also { mmbPnrUpdateRepository.updatePnr(it) }
      }
    }
    if (current.email != previous.email) {
      // Notification is requested only when no email existed before: null to a new address
      // notifies, but replacing an address does not.
      provider.createRequest(email = current.toApiModel(shouldNotify = previous.email == null))
        .also { mmbPnrUpdateRepository.updatePnr(it) }
    }
  }
}
