/*
 * Turns one API seat-map cell into either an aisle gap or a typed seat for a given segment.
 * fromApi branches on the cell type: only "aisle" gives Aisle, and every other type gives Seat
 * with exit-row, category and per-passenger prices taken from API fields.
 */
package app.seatmap3

import app.pricing.PriceCentsWithCurrency
import app.seatmap.SeatMapShowApiSeatItem

sealed class SeatMapItem {
    data class Seat(
        @get:JvmName("getId")
        val id: SeatId,
        val segmentId: SegmentId,
        val isExitRow: Boolean,
        val category: SeatCategory,
        val prices: Map<PassengerId, PriceCentsWithCurrency>
    ) : SeatMapItem()

    data class Aisle(
        val isInoperative: Boolean
    ) : SeatMapItem()

    companion object {
        fun fromApi(apiSeatItem: SeatMapShowApiSeatItem, segmentId: Int): SeatMapItem {
            return when (apiSeatItem.type) {
                "aisle" -> {
                    Aisle(isInoperative = apiSeatItem.subtype == "inoperative")
                }
                else -> {
                    // Offers of zero cents or less are dropped, a repeated nameNumber keeps its
                    // last price, and null offers give an empty map.
                    Seat(
                        id = SeatId(apiSeatItem.id ?: ""),
                        segmentId = SegmentId(segmentId),
                        isExitRow = apiSeatItem.subtype == "exit_row",
                        category = SeatCategory.fromLabel(apiSeatItem.category),
                        prices = apiSeatItem.offers
                            ?.filter { it.price.cents > 0 }
                            ?.associate { PassengerId(it.nameNumber) to PriceCentsWithCurrency.fromApiModel(it.price) }
                            ?: emptyMap()
                    )
                }
            }
        }
    }
}
