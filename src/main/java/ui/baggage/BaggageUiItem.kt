package ui.baggage

/**
 * A row of the extra-baggage list: a segment title or a passenger picker. uid keys the row for
 * the list's diffing.
 */
sealed class BaggageUiItem(open val uid: Long)
