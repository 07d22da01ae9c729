/*
 * Enumerates the three row kinds: segment header, column header and passenger row.
 */
package app.seatmap2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RowType {
    SegmentHeader,
    ColumnHeader,
    PassengerRow;
    
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
