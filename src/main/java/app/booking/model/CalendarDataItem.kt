/*
 * Pairs a segment number with a URL and gives the pair value semantics: equality and hashCode both
 * use exactly these two fields, so equal items hash alike in sets and maps.
 */
package app.booking.model

class CalendarDataItem(
    val segmentNumber: String,
    val url: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is CalendarDataItem) {
            return false
        }

        if (this.segmentNumber != other.segmentNumber) {
            return false
        }

        if (this.url != other.url) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var hashCode = segmentNumber.hashCode()
        hashCode = 31 * hashCode + url.hashCode()
        return hashCode
    }

    override fun toString(): String {
        return "CalendarDataItem(segmentNumber=$segmentNumber, url=$url)"
    }

    companion object
}
