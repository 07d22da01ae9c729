/*
 * Adds a currency display flag to the basic breakdown row.
 */
package app.pricing3

/**
 * A flat breakdown row with a single price. With [isShowCurrency] the row shows the amount
 * followed by the currency code, otherwise the amount alone.
 */
interface Insurance : BelraVexItem {
    val isShowCurrency: Boolean
}
