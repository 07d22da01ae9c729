/*
 * Declares two sections, recent airports and all airports, each with the string resource of its
 * header.
 */
package app.booking.ui

import androidx.annotation.StringRes
import pl.droidsonroids.quatavel.base.R

/**
 * The sections of the airport search list, each introduced by a header row with [titleResId].
 */
enum class AirportSection(@StringRes val titleResId: Int) {
    Recents(R.string.airport_search_recents_header),
    All(R.string.airport_search_all_header)
}
