/*
 * Holds search items with a phrase; itemList returns the same list as items.
 */
package app.flights.booking

data class SearchResults(
    val items: List<SearchItem>,
    val phrase: String
) {
    val itemList: List<SearchItem>
        get() = items
}
