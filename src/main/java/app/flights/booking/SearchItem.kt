/*
 * Implementers supply countryIsoCode and toSearchUiItem; key and uiItem are derived from them.
 */
package app.flights.booking

import app.flight.SearchUiItem

/**
 * A country entry in a search list (a country, or a country's calling code).
 */
interface SearchItem {
    val countryIsoCode: String

    fun toSearchUiItem(): SearchUiItem

    /**
     * Identifies the row across list updates: each country appears once in a list.
     */
    val key: String
        get() = countryIsoCode

    /**
     * Recomputed on every read: toSearchUiItem runs each time, and nothing is cached.
     */
    val uiItem: SearchUiItem
        get() = toSearchUiItem()
}
