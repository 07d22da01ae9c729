/*
 * Ties each constant to its airline code, and the companion turns a code back into its constant.
 */
package loyalty

/**
 * The airlines whose frequent-flyer number can be added to a booking, by airline code.
 */
enum class FrequentFlyerAirLine(val code: String) {
    QuataVel("GF"),
    AirCanada("AC"),
    Etihad("EY");

    /**
     * Matching is case-sensitive, so "gf" throws just like an unknown code.
     */
    companion object {
        /**
         * Exact match on the airline code; an unknown code throws instead of returning null.
         */
        fun create(code: String): FrequentFlyerAirLine = entries.firstOrNull { it.code == code }
            ?: throw IllegalArgumentException("No frequent flyer airline with code $code")
    }
}
