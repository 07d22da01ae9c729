package app.trips.validation;

import pl.droidsonroids.gulfair.base.R$string;

import Ma.a_2;

public enum ValidationError {
    /**
     * Each error maps to one footer string resource. The enum holds only the id, so callers
     * resolve the text themselves.
     */
    LocalValidationFailed(R$string.my_trips_add_booking_bottom_sheet_footer_local_validation_failed),
    RemoteValidationFailed(R$string.my_trips_add_booking_bottom_sheet_footer_remote_validation_failed),
    TripOutdated(R$string.my_trips_add_booking_bottom_sheet_footer_trip_outdated);

    private static final a_2 ENTRIES = Ma.b_2.a(values());
    private final int messageRes;

    ValidationError(int messageRes) {
        this.messageRes = messageRes;
    }

    public final int getMessageRes() {
        return this.messageRes;
    }
}
