/*
 * A single-entry enum that supplies its query-hint string resource through SearchConfiguration.
 */
package app.flight

import app.booking.SearchConfiguration
import pl.droidsonroids.quatavel.base.R

/**
 * Search hints of the country lists (nationality, issuing country, cardholder country).
 */
enum class FlightSearchHints(override val queryHintResId: Int) : SearchConfiguration {
    /**
     * The only entry, so every user of this enum gets this resource id.
     */
    DEFAULT(R.string.book_form_search_search_button_title)
}
