/*
 * Search configurations for origin and destination airport pickers, in single and
 * multiple-selection variants, each supplying the string resource used as its query hint; the
 * multiple variants reuse the single ones' hints.
 */
package pl.droidsonroids.quatavel.feature

import app.booking.SearchConfiguration
import pl.droidsonroids.quatavel.base.R

enum class AirportSearchConfiguration(override val queryHintResId: Int) : SearchConfiguration {
    OriginAirport(R.string.book_form_origin_airport_empty),
    DestinationAirport(R.string.book_form_destination_airport_empty),
    MultipleOriginAirports(R.string.book_form_origin_airport_empty),
    MultipleDestinationAirports(R.string.book_form_destination_airport_empty)
}
