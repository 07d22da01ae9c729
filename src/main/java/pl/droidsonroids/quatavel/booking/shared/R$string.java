/*
 * Holds the integer ID of one string resource, passenger_extra_key.
 */
package pl.droidsonroids.quatavel.booking.shared;

public final class R$string {
    public static int passenger_extra_key = 2132017973;
}
