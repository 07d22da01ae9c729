/*
 * Seat kinds read from API labels, each with an availability flag; only Unavailable and Bassinet
 * are flagged false, and the enum is Parcelable for Android bundles.
 */
package app.seatmap3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SeatCategory(private val label: String, val isAvailable: Boolean): Parcelable {
    Standard("standard", true),
    ExtraLegroom("extra_legroom", true),
    Unavailable("unavailable", false),
    Available("available", true),
    Preferred("preferred", true),
    Bassinet("bassinet", false);

    /**
     * Label matching is exact and case-sensitive, so "Standard" or null both resolve to Available.
     */
    companion object {
        // Unknown or missing labels fall back to Available.
        fun fromLabel(label: String?): SeatCategory = entries.find { it.label == label } ?: Available
    }
}
