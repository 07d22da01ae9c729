/*
 * Middle layer of the error payload, holding the nullable errors container.
 */
package api.error

data class ErrorApiResponse(val errors: ApiErrors?)
