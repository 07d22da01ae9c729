/*
 * Typed wrapper for a seat's string id, kept apart from PassengerId.
 */
package app.seatmap3

@JvmInline
value class SeatId(val value: String)
