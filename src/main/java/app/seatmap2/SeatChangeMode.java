/*
 * Pairs each mode with the LoadingKind to use while it runs and with a seat-change flag read by
 * isSeatChange. AddSeats uses AddLoading and false; ChangeSeats uses ChangeLoading and true.
 */
package app.seatmap2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SeatChangeMode {
    AddSeats(LoadingKind.AddLoading, false),
    ChangeSeats(LoadingKind.ChangeLoading, true);
    
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final LoadingKind loadingState;
    private final boolean seatChange;

    SeatChangeMode(LoadingKind loadingKind, boolean z) {
        this.loadingState = loadingKind;
        this.seatChange = z;
    }

    public final boolean isSeatChange() {
        return this.seatChange;
    }

    public final LoadingKind getLoadingState() {
        return this.loadingState;
    }
}
