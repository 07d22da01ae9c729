package app.mmb2

import app.launcher.UseCase
import app.mmb.ItineraryEmailRepository

class ItineraryEmailUpdateUseCase constructor(
  private val mmbItineraryEmailRepository: ItineraryEmailRepository
) : UseCase<String, Unit>() {
  /**
   * The email goes to the repository unchanged, with no checks here.
   */
  override suspend fun execute(email: String) {
    mmbItineraryEmailRepository.updateItineraryEmail(email)
  }
}
