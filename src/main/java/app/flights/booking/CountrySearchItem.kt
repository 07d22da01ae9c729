/*
 * Search entry for a country: its UI item uses the ISO code as both the displayed code and the
 * identifier.
 */
package app.flights.booking

import app.flight.SearchUiItem

data class CountrySearchItem(
    override val countryIsoCode: String,
    val name: String
) : SearchItem {
    override fun toSearchUiItem(): SearchUiItem = SearchUiItem(
        title = name,
        code = countryIsoCode,
        isoCode = countryIsoCode
    )
}
