/*
 * Holds the same pair as TripCredentials, except that lastName may be null.
 */
package app.baggage.model

data class TripUpdateCredentials(val pnr: String, val lastName: String?)
