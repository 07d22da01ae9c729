/*
 * Integer view IDs for the passenger list row; chevronIcon has the same value as chevronIcon in
 * the shared package.
 */
package pl.droidsonroids.quatavel.booking.passengers;

public final class R$id {
    public static int passengerNameTextView = 2131362459;
    public static int chevronIcon = 2131362039;
}
