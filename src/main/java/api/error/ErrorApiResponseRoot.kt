/*
 * Outermost error payload wrapper; its response, errors and details may each be null.
 */
package api.error

data class ErrorApiResponseRoot(val response: ErrorApiResponse?)
