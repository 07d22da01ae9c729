/*
 * Pairs a pnr with a last name, and neither may be null.
 */
package app.baggage.model

data class TripCredentials(val pnr: String, val lastName: String)
