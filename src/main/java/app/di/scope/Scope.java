/*
 * Defines three scope kinds, Singleton, Factory and Scoped, plus a cached list of its entries.
 */
package app.di.scope;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Scope {
    Singleton,
    Factory,
    Scoped
    ;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
