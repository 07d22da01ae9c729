package app.trips.validation;

import Ma.a_2;

public enum LoadingState {
    Enabled,
    Disabled,
    /**
     * The trailing comma before the semicolon is legal Java and adds no constant.
     */
    Loading,;

    private static final a_2 entries = Ma.b_2.a(values());
}
