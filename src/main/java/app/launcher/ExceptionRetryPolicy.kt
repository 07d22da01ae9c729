/*
 * Maps an exception to true exactly when its isUnprocessableEntity flag holds.
 */
package app.launcher

import app.error3.isUnprocessableEntity

class ExceptionRetryPolicy : SyncUseCase<Exception, Boolean>() {

  override fun execute(request: Exception): Boolean = request.isUnprocessableEntity
}
