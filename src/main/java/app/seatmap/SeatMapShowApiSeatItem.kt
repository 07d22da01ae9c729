/*
 * Seat entry with no @SerializedName, so JSON keys match property names.
 */
package app.seatmap

data class SeatMapShowApiSeatItem(
    val id: String?,
    val type: String, val subtype: String?,
    val category: String?,
    val offers: List<SeatOffer>?
)
