package app.pricing3

/**
 * Holds a display name and an amount, both as ready-made strings.
 */
internal data class TaxUiItem(
    val formattedName: String,
    val amount: String
)
