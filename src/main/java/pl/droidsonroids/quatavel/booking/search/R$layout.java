/*
 * Integer layout ID for the airport list header row.
 */
package pl.droidsonroids.quatavel.booking.search;

public final class R$layout {
    public static int airport_list_header_item = 2131558431;
}
