/*
 * Keeps countries whose name contains the phrase in any case, or whose ISO code starts with it
 * case-sensitively. An empty phrase keeps every country, and "de" fails the prefix check against
 * the code "DE".
 */
package app.booking.form

import app.flights.booking.CountrySearchItem
import app.flights.booking.SearchResults

fun List<CountrySearchItem>.filterByPhrase(
    phrase: String,
): SearchResults {
    val filteredList = filterTo(
        destination = ArrayList(),
    ) { entryItem ->
        entryItem.name.contains(phrase, ignoreCase = true) ||
            entryItem.countryIsoCode.startsWith(phrase)
    }
    return SearchResults(
        items = filteredList,
        phrase = phrase,
    )
}
