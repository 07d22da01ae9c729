/*
 * primaryText and secondaryText are read-only aliases of title and code; neither one exposes
 * isoCode.
 */
package app.flight

/**
 * A row of a search list (airport, country or calling code): title is the name shown first, code
 * the short code shown under it, isoCode the value a pick reports back.
 */
data class SearchUiItem(
    val title: String,
    val code: String,
    val isoCode: String
) {
    val primaryText: String
        get() = title

    val secondaryText: String
        get() = code
}
