/*
 * Separates idle from loading while adding or changing, as chosen by SeatChangeMode.
 */
package app.seatmap2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadingKind {
    Idle,
    AddLoading,
    ChangeLoading;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
