package app.booking.util

import app.flights.booking.CallingCodeSearchItem
import app.flights.booking.SearchResults

/**
 * Names match ignoring case, calling codes only as typed; the phrase is returned as
 * previousPhrase.
 */
fun List<CallingCodeSearchItem>.filterByPhrase(
    phrase: String,
) = SearchResults(
    result = filter { (name, callingCode) ->
        name.contains(phrase, ignoreCase = true) || callingCode.contains(phrase)
    },
    previousPhrase = phrase,
)

/**
 * Exact match only; a partial calling code returns null.
 */
fun List<CallingCodeSearchItem>.findFirstByCode(
    phrase: String,
): CallingCodeSearchItem? = find { item: CallingCodeSearchItem ->
    item.callingCode == phrase
}
