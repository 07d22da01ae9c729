/*
 * Looks up loyalty tiers by label, ignoring case, with BLUE as the fallback.
 */
package app.ffp2

enum class LoyaltyTier(private val label: String) {
    BLACK("black"),
    GOLD("gold"),
    SILVER("silver"),
    BLUE("blue");

    companion object {
        /**
         * A null or unknown label matches no entry and yields null.
         */
        fun fromLabelOrNull(value: String?): LoyaltyTier? = LoyaltyTier.entries.firstOrNull {
            it.label.equals(value, ignoreCase = true)
        }

        fun fromLabel(value: String?): LoyaltyTier = fromLabelOrNull(value) ?: BLUE
    }
}
