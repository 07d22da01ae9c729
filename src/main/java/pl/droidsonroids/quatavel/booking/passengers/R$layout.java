/*
 * Holds the integer layout resource ID for the passenger selection list row.
 */
package pl.droidsonroids.quatavel.booking.passengers;

public final class R$layout {
    public static int passenger_select_list_item = 2131558578;
}
