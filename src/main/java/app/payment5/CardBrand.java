/*
 * Lists the card brands, each with a fixed two-letter code read through getCode. getEntries
 * returns the constants as a Kotlin EnumEntries list in declaration order.
 */
package app.payment5;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CardBrand {
    Visa("VI"),
    MasterCard("CA"),
    AmericanExpress("AX"),
    UATP("TP"),
    DinersClub("DC"),
    JCB("JC");
    
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String code;

    CardBrand(String str) {
        this.code = str;
    }

    public final String getCode() {
        return this.code;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
