package app.mmb2

import app.api.model.ItineraryEmailApiRequest
import app.auth.cookies.SessionStorage
import app.launcher.UseCase
import app.mmb.MmbRepository

class ItineraryEmailUpdateUseCase constructor(
  private val mmbItineraryEmailRepository: MmbRepository,
  private val sessionStorage: SessionStorage
) : UseCase<String, Unit>() {
  /**
   * The email goes to "pnr/send_itinerary_info_email" unchanged, with no checks here, for the
   * current MMB session.
   */
  override suspend fun execute(email: String) {
    mmbItineraryEmailRepository.sendItineraryEmail(
      ItineraryEmailApiRequest(sessionStorage.mmbSessionId, listOf(email))
    )
  }
}
