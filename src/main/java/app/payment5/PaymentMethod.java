/*
 * Lists the payment methods, each paired with a lowercase snake_case code string read through
 * getCode. getEntries returns the constants as a Kotlin EnumEntries list in declaration order.
 */
package app.payment5;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentMethod {
    CreditCard("credit_card"),
    Benefit("benefit"),
    Cashless("cashless"),
    AliPay("ali_pay"),
    UnionPay("union_pay");
    
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String code;

    PaymentMethod(String str) {
        this.code = str;
    }

    public final String getCode() {
        return this.code;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
