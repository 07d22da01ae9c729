/*
 * Price in cents plus a currency string, compared on both fields; hashCode is 31 times the cents
 * plus the currency's hash, so it agrees with equals.
 */
package app.price

class PriceCentsCurrency(
    val cents: Int,
    val currency: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is PriceCentsCurrency && this.cents == other.cents && this.currency == other.currency) {
            return true
        }

        return false
    }

    override fun hashCode(): Int {
        return 31 * cents.hashCode() + currency.hashCode()
    }

    override fun toString(): String {
        return "PriceCentsCurrencyApi(cents=$cents, currency=$currency)"
    }
}
