/*
 * Holds integer layout resource IDs for shared booking rows and widgets: price, discount and fare
 * breakdown items, tax items, spinners with their dropdown entries, data inputs, section and
 * search result rows, and airport selection.
 */
package pl.droidsonroids.quatavel.booking.shared;

public final class R$layout {
    public static int spinner_label_layout = 2131558621;
    public static int single_price_item = 2131558616;
    public static int mmb_fare_breakdown_item = 2131558530;
    public static int fare_family_card_tab = 2131558462;
    public static int tax_item = 2131558623;
    public static int spinner_item = 2131558620;
    public static int single_price_top_level_item = 2131558618;
    public static int data_input = 2131558441;
    public static int rbe_fare_breakdown_item = 2131558601;
    public static int discount_price_item = 2131558457;
    public static int spinner_dropdown_item = 2131558619;
    public static int section_item = 2131558608;
    public static int passenger_extra_item = 2131558577;
    public static int single_price_list_item = 2131558617;
    public static int airport_selection = 2131558432;
    public static int search_results_item = 2131558607;
}
