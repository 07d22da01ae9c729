/*
 * Holds the segments of a seat map and compares, hashes and prints them by that list.
 */
package app.seatmap3

class SeatMapShowResponse internal constructor(
    val planeSeatSegments: List<SeatMapShowSegment>?,
) {
    /**
     * A null list equals only another null list, not an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatMapShowResponse) return false

        if (this.planeSeatSegments != other.planeSeatSegments) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0.
        return planeSeatSegments?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SeatMapShowResponse(planeSeatSegments=$planeSeatSegments)"
    }
}
