/*
 * Wraps a nullable list of error detail entries, each with a code.
 */
package api.error

data class ApiErrors(val details: List<ApiErrorDetails>?)
