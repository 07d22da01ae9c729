/*
 * The shape shared by every fare breakdown row: title, amount and currency strings.
 */
package app.pricing3

/**
 * One row of a fare breakdown list: a title and its already formatted amount in [currency].
 */
interface BelraVexItem {
    val title: String
    val amount: String
    val currency: String
}
