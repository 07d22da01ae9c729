/*
 * Maps each of three booking validation failures to one string resource id, which getMessageRes
 * reads back.
 */
package app.trips.validation;

import pl.droidsonroids.gulfair.base.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ValidationError {
    LocalValidationFailed(R.string.my_trips_add_booking_bottom_sheet_footer_local_validation_failed),
    RemoteValidationFailed(R.string.my_trips_add_booking_bottom_sheet_footer_remote_validation_failed),
    TripOutdated(R.string.my_trips_add_booking_bottom_sheet_footer_trip_outdated);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int messageRes;

    /**
     * Each constant fixes its id at class load. Changing a message means editing that constant's
     * argument, not this class's logic.
     */
    ValidationError(int messageRes) {
        this.messageRes = messageRes;
    }

    public final int getMessageRes() {
        return this.messageRes;
    }
}
