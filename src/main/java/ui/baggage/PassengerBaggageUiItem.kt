/*
 * Immutable row data pairing a passenger name and price text with count, max and step values.
 */
package ui.baggage

data class PassengerBaggageUiItem(
    val nameWithTitle: String,
    val formattedUnitPrice: String,
    val count: Int,
    val max: Int,
    val step: Int,
    override val uid: Long,
) : BaggageUiItem(uid)
