/*
 * Holds the code of one error entry, which may be null.
 */
package api.error

data class ApiErrorDetails(val code: String?)
