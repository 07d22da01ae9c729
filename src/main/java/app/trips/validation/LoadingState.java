/*
 * Names three states, Enabled, Disabled and Loading, and keeps a cached list of its entries.
 */
package app.trips.validation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadingState {
    Enabled,
    Disabled,
    Loading,;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
