/*
 * Holds integer color resource IDs, all named as selectors, for spinner labels, fare family tabs
 * and names, and flight card fare family prices.
 */
package pl.droidsonroids.quatavel.booking.shared;

public final class R$color {
    public static int spinner_label_selector = 2131100466;
    public static int fare_family_tab_background_color_selector = 2131099774;
    public static int fare_family_name_text_color_selector = 2131099773;
    public static int flight_card_fare_family_price_text_color_selector = 2131099775;
}
