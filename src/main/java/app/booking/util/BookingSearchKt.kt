package app.booking.util

import app.flights.booking.CallingCodeSearchItem
import app.flights.booking.SearchResults

/**
 * Names match ignoring case, calling codes only as typed; the phrase is returned with the
 * results.
 */
fun List<CallingCodeSearchItem>.filterByPhrase(
    phrase: String,
) = SearchResults(
    items = filter { item ->
        item.name.contains(phrase, ignoreCase = true) || item.callingCode.contains(phrase)
    },
    phrase = phrase,
)

/**
 * Exact match only; a partial calling code returns null.
 */
fun List<CallingCodeSearchItem>.findFirstByCode(
    phrase: String,
): CallingCodeSearchItem? = find { item: CallingCodeSearchItem ->
    item.callingCode == phrase
}
