/*
 * Marks contact details as either valid or missing, and keeps a cached list of its entries.
 */
package app.trips.validation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContactDetailsStatus {
    ValidContactDetails,
    MissingContactDetails,;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
