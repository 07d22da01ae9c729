/*
 * Holds the legs of the selected flight mesh as parsed.
 */
package syvovio.transaction

data class SyvovioFlightMeshDetails(val legs: List<SyvovioFlightLeg>)
