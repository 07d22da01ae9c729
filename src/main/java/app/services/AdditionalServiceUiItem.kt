package app.services

/**
 * The booked additional services as one display text, one line per service.
 */
data class AdditionalServiceUiItem(
    val additionalServices: String
)
