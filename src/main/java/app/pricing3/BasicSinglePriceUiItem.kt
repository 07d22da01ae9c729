/*
 * A price row of title, amount and currency strings that exposes its private showCurrency flag as
 * isShowCurrency.
 */
package app.pricing3

data class BasicSinglePriceUiItem(
    override val title: String,
    override val amount: String,
    override val currency: String,
    private val showCurrency: Boolean
): Insurance {

    override val isShowCurrency: Boolean
        get() = showCurrency
}
