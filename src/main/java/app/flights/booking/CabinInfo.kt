/*
 * Each entry fixes its cabin in its constructor, so once a fare-family code is parsed, its cabin
 * follows directly. Lookup matches on the entry name alone, so renaming an entry changes which
 * code parses to it.
 */
package app.flights.booking

/**
 * A segment's fare family together with the cabin it belongs to. The API sends the fare family
 * as a code, read with [fromCode].
 */
enum class CabinInfo(val cabinClass: CabinClass) {
    EconomyDeal(CabinClass.Economy),
    EconomyBasic(CabinClass.Economy),
    EconomyFriendly(CabinClass.Economy),
    EconomyFreedom(CabinClass.Economy),
    EconomyRedemption(CabinClass.Economy),
    EconomyLight(CabinClass.Economy),
    EconomySmart(CabinClass.Economy),
    EconomyFlex(CabinClass.Economy),
    FalconGoldDeal(CabinClass.FalconGold),
    FalconGoldBasic(CabinClass.FalconGold),
    FalconGoldFriendly(CabinClass.FalconGold),
    FalconGoldFreedom(CabinClass.FalconGold),
    FalconGoldRedemption(CabinClass.FalconGold),
    BusinessLight(CabinClass.Business),
    BusinessSmart(CabinClass.Business),
    BusinessFlex(CabinClass.Business);

    /**
     * fromCode scans the entries in declaration order on every call. For example, "BUSINESSFLEX"
     * matches BusinessFlex, whose cabinClass is Business.
     */
    companion object {
        /**
         * The code is the entry's name, matched ignoring case ("economyDeal" gives [EconomyDeal]).
         * An unknown code gives null, which the screens show as an unknown fare family.
         */
        fun fromCode(code: String): CabinInfo? =
            entries.firstOrNull { it.name.equals(code, ignoreCase = true) }
    }
}
