package app.booking.ui

/**
 * A row of the airport search list: a section header or an airport.
 */
sealed interface UiItem
