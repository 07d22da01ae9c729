/*
 * Carries a tapped seat's identity, segment, exit-row flag and per-passenger prices, which the
 * seat-eligibility check reads.
 */
package app.seatmap2

import app.pricing.PriceCentsWithCurrency
import app.seatmap3.PassengerId
import app.seatmap3.SeatId
import app.seatmap3.SegmentId
import kotlinx.collections.immutable.ImmutableMap

data class ClickedSeat(
    val id: SeatId,
    val segmentId: SegmentId,
    val isExitRow: Boolean,
    val prices: ImmutableMap<PassengerId, PriceCentsWithCurrency>
)
