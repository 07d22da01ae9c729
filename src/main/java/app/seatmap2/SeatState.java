/*
 * Enumerates seat states, from loaded and selecting through updating to a failed or successful
 * update.
 */
package app.seatmap2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SeatState {
    Loaded,
    Selecting,
    Updating,
    UpdateFailed,
    UpdateSucceeded;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
