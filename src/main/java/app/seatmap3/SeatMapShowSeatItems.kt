/*
 * Builds one seat row from an API row, with SeatItemHelper choosing the items, row number and
 * exit-row flag, and compares rows by value.
 */
package app.seatmap3

import app.seatmap.ApiRow

class SeatMapShowSeatItems internal constructor(
    val items: List<SeatMapItem>,
    val isExitRow: Boolean,
    val rowNumber: String,
) {
    companion object SeatMapShowSeatItemsFactory {
        /**
         * Each kept item is converted with the segment id passed in, so every item in a row
         * carries the same segment.
         */
        fun fromApi(
            apiSegmentItems: ApiRow,
            segmentId: Int,
        ): SeatMapShowSeatItems {
            // The row number falls back to an empty string when no item in the row has an id.
            return SeatMapShowSeatItems(
                items =
                    SeatItemHelper.filterSeatItems(apiSegmentItems)
                        .map { SeatMapItem.fromApi(it, segmentId) },
                isExitRow = SeatItemHelper.isExitRow(apiSegmentItems),
                rowNumber = SeatItemHelper.getSeatNumber(apiSegmentItems) ?: "",
            )
        }
    }

    /**
     * Two rows are equal only when items, in order, exit flag and row number all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatMapShowSeatItems) return false

        if (this.items != other.items) return false
        if (this.isExitRow != other.isExitRow) return false
        if (this.rowNumber != other.rowNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the field hashes with the multiplier 31, the same scheme SeatMapShowSegment and
        // SelectedSeatItem use.
        var result = items.hashCode()
        result = 31 * result + isExitRow.hashCode()
        result = 31 * result + rowNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "SeatMapShowSeatItems(items=$items, isExitRow=$isExitRow, rowNumber=$rowNumber)"
    }
}
