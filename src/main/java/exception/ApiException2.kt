/*
 * A message-only Throwable that extends Throwable directly, not Exception.
 */
package exception

class ApiException2(message: String) : Throwable(message)
