/*
 * Maps drawable resource names to identifiers passed to ContextCompat.getDrawable,
 * setImageResource or setBackgroundResource. Like the other resource tables in this package, the
 * fields are non-final statics, so code reads them at run time rather than treating them as
 * constants.
 */
package pl.droidsonroids.quatavel.base;

public final class R$drawable {
    public static int background_transparent_rounded = 2131230856;
    public static int background_white_selectable = 2131230858;
    public static int background_white_underlined = 2131230860;
    public static int background_white_underlined_padded = 2131230861;
    public static int background_white_underlined_padded_selectable = 2131230862;
    public static int day_offset_background = 2131230895;
    public static int falcon_gold_lounge_banner = 2131230962;
    public static int falcon_gold_seats_banner = 2131230963;
    /**
     * A Drawable loaded from any of these identifiers shares its constant state with other loads
     * of the same resource. Code that tints one instance or changes its alpha should call mutate()
     * first, or the change can show on every view that uses that drawable.
     */
    public static int filled_primary_button_tint = 2131230970;
    public static int flight_leg_breakdown_chevron_selector = 2131230974;
    public static int ic_aircraft_medium_gold = 2131230986;
    public static int ic_arrow_back = 2131230987;
    public static int ic_booking_arrival_small = 2131230994;
    public static int ic_booking_departure_small = 2131230996;
    public static int ic_chevron_downward = 2131231010;
    public static int ic_chevron_endward = 2131231011;
    public static int ic_chevron_upward = 2131231019;
    public static int ic_done_white_24dp = 2131231028;
    public static int ic_menu_button = 2131231044;
    public static int ic_mmb_quatavel_logo = 2131231047;
    public static int ic_mode_edit_white_24dp = 2131231048;
    public static int ic_status_error_inverted = 2131231066;
    public static int ic_status_success_inverted = 2131231067;
    public static int leg_duration_background = 2131231074;
    public static int loader_gf_logo = 2131231075;
    public static int not_paid_info_background = 2131231136;
    public static int passengers_counter_button_stroke = 2131231151;
    public static int passengers_counter_button_text = 2131231152;
    public static int passengers_counter_button_tint = 2131231153;
    public static int segment_check_selected = 2131231159;
    public static int segment_check_selected_background = 2131231160;
    public static int segment_check_selector = 2131231161;
}
