/*
 * Row kinds of the fare breakdown; moving an entry changes its ordinal and so its view type.
 */
package app.pricing3

/**
 * The row layouts of the fare breakdown list. The adapter uses the ordinal as the RecyclerView
 * view type and reads the entry back by it.
 */
enum class BelraVexViewType {
    RbeMultipleLevelTree,
    MmbSingleLevelTree,
    Flat,
    SingleLevelTree,
    Discount
}
