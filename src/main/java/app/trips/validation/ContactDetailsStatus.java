package app.trips.validation;

import Ma.a_2;

/**
 * Only two values exist; there is no unknown constant.
 */
public enum ContactDetailsStatus {
    ValidContactDetails,
    MissingContactDetails,;

    private static final a_2 entries = Ma.b_2.a(values());
}
