package app.ui.model

/**
 * Data class; segment is identified by origin and destination IATA codes; welsaTroCode may be
 * null.
 */
public data class SegmentWelsaTroUiItem(
    val originAirportIataCode: String,
    val destinationAirportIataCode: String,
    val welsaTroCode: String?,
    val isInputEnabled: Boolean,
    val isPreorderMealAvailable: Boolean,
)
