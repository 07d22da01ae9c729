/*
 * Holds a passenger's special assistance codes and two impairment flags, with equality, hashing
 * and text output written by hand. All four fields take part in both equals and hashCode.
 */
package app.booking.model

class SpecialAssistanceDetailsItem(
    val welsaTroCode: String?,
    val wheelchairCode: String?,
    val isVisuallyImpaired: Boolean,
    val isHearingImpaired: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpecialAssistanceDetailsItem) return false

        if (welsaTroCode != other.welsaTroCode) return false
        if (wheelchairCode != other.wheelchairCode) return false
        if (isVisuallyImpaired != other.isVisuallyImpaired) return false
        if (isHearingImpaired != other.isHearingImpaired) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are combined by multiplying by 31 before each addition, and a null code counts as
        // 0, so equal items always get equal hashes.
        var hashResult = welsaTroCode?.hashCode() ?: 0
        hashResult = 31 * hashResult + (wheelchairCode?.hashCode() ?: 0)
        hashResult = 31 * hashResult + isVisuallyImpaired.hashCode()
        hashResult = 31 * hashResult + isHearingImpaired.hashCode()
        return hashResult
    }

    override fun toString(): String {
        return "MmbPassengerSpecialAssistanceDetailsItem(welsaTroCode=$welsaTroCode, wheelchairCode=$wheelchairCode, isVisuallyImpaired=$isVisuallyImpaired, isHearingImpaired=$isHearingImpaired)"
    }
}
