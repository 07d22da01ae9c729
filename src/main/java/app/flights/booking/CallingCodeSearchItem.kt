/*
 * Search entry for a calling code: the country name becomes the title and the calling code the
 * displayed code.
 */
package app.flights.booking

import app.flight.SearchUiItem

data class CallingCodeSearchItem(
    override val countryIsoCode: String,
    val name: String,
    val callingCode: String
) : SearchItem {
    override fun toSearchUiItem(): SearchUiItem = SearchUiItem(
        title = name,
        code = callingCode,
        isoCode = countryIsoCode
    )
}
