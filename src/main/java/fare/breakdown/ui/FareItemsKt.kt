/*
 * Shared helpers for the breakdown adapters.
 */
package fare.breakdown.ui

import androidx.recyclerview.widget.RecyclerView
import app.payment3.TotalPriceUiItem
import app.pricing3.BelraVexItem

private fun MutableList<BelraVexItem>.addIfNotNull(item: BelraVexItem?): MutableList<BelraVexItem> {
    if (item != null) {
        add(item)
    }
    return this
}

fun RecyclerView.Adapter<*>.isLastPosition(position: Int): Boolean {
    // An empty adapter yields -1, which no position matches.
    val itemCount = itemCount - 1
    return position == itemCount
}

fun TotalPriceUiItem.buildItemList(): List<BelraVexItem> {
    // Order is fares, seats, baggage, insurance, discount, with nulls skipped: two fares, no
    // seats, one bag and an insurance give four items.
    return fares.toMutableList().apply {
        addIfNotNull(seats)
        addAll(baggage)
        addIfNotNull(insurance)
        addIfNotNull(discount)
    }
}
