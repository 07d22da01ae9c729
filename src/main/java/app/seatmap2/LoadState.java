/*
 * Enumerates the loading, error, idle and success states of a load.
 */
package app.seatmap2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadState {
    Loading,
    Error,
    Idle,
    Success;
    
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
