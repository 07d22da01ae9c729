package app.result

import app.airport.FFPAccountEntity
import app.airport.FFPRelationshipEntity

/**
 * One loyalty account ready to store: its account row and its relationship rows, saved together.
 */
data class BookingDetailsResult(
    val account: FFPAccountEntity,
    val relationships: List<FFPRelationshipEntity>
)
