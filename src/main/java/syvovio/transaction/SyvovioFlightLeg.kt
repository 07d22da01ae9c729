/*
 * Groups the transaction segments that make up one flight leg.
 */
package syvovio.transaction

data class SyvovioFlightLeg(val segments: List<SyvovioTransactionSegment>)
