/*
 * Integer view ID for the label in the airport list header row.
 */
package pl.droidsonroids.quatavel.booking.search;

public final class R$id {
    public static int airportListHeaderLabel = 2131361957;
}
