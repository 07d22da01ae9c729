package app.launcher

import app.error.isUnprocessableEntity

class ExceptionRetryPolicy : SyncUseCase<Exception, Boolean>() {

  /**
   * Asks for a retry only when isUnprocessableEntity accepts the exception. Any other exception
   * gives false.
   */
  override fun shouldRetry(request: Exception): Boolean = request.isUnprocessableEntity()
}
