/*
 * Holds a tax row's formattedName and amount, both as plain strings.
 */
package app.pricing3

data class TaxUiItem(
    val formattedName: String,
    val amount: String
)
