/*
 * Integer drawable resource IDs for the payment screens: a list divider plus enabled, disabled and
 * selector backgrounds for flight cards.
 */
package pl.droidsonroids.quatavel.booking.payment;

public final class R$drawable {
    public static int simple_list_divider = 2131231162;
    public static int flights_list_card_background_disabled = 2131230976;
    public static int flights_list_card_background_enabled = 2131230977;
    public static int flights_list_card_background_selector = 2131230978;
}
