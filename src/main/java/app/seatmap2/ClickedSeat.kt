package app.seatmap2

import app.pricing.PriceCentsWithCurrency
import app.seatmap3.IdHelper
import app.seatmap3.SeatId
import kotlinx.collections.immutable.ImmutableMap

/**
 * Seat tapped on the map; isExitRow feeds the age check in canSelectSeat.
 */
data class ClickedSeat(
    val id: SeatId,
    val segmentId: IdHelper,
    val isExitRow: Boolean,
    val prices: ImmutableMap<SeatId, PriceCentsWithCurrency>
)
