/*
 * Typed wrapper for a passenger's string id, kept apart from SeatId.
 */
package app.seatmap3

@JvmInline
value class PassengerId(val value: String)
