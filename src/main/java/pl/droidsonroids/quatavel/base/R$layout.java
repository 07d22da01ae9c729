/*
 * Identifiers of layout resources, passed to LayoutInflater.inflate or setContentView to build
 * view hierarchies. The child views in those hierarchies carry the R$id values.
 */
package pl.droidsonroids.quatavel.base;

public final class R$layout {
    public static int baggage_picker_item = 2131558433;
    public static int baggage_segment_title_item = 2131558435;
    public static int error_dialog = 2131558459;
    public static int extras_banners_view = 2131558461;
    public static int flight_card_header = 2131558468;
    public static int flight_card_leg_segments_list_item = 2131558469;
    public static int flight_card_leg_segments_section = 2131558470;
    public static int loading_layout = 2131558507;
    public static int number_picker = 2131558574;
    public static int pay_later_info_view = 2131558581;
}
