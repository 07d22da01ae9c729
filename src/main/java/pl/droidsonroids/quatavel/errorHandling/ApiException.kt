/*
 * Exception carrying an error code string, which is also its message.
 */
package pl.droidsonroids.quatavel.errorHandling

class ApiException(
    val errorCode: String
) : Exception(errorCode)
