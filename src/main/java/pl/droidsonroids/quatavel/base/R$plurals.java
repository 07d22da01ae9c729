/*
 * Identifiers of plural string resources, read with Resources.getQuantityString, which picks the
 * form that matches a count under the current locale's plural rules. The count only selects the
 * form, and format arguments are passed separately. For example, getQuantityString(adult, 2, 2)
 * selects the form for two and also supplies 2 to any format placeholder in the text.
 */
package pl.droidsonroids.quatavel.base;

public final class R$plurals {
    public static int additional_stops = 2131886080;
    public static int adult = 2131886081;
    public static int book_form_details_baggage_kilograms_title = 2131886082;
    public static int book_form_details_baggage_pieces_title = 2131886083;
    public static int book_form_details_baggage_unknown_title = 2131886084;
    public static int book_form_passenger_details_baggage_kilograms_title = 2131886085;
    public static int book_form_passenger_details_baggage_pieces_title = 2131886086;
    public static int book_form_passenger_details_baggage_unknown_title = 2131886087;
    public static int book_form_passengers_total_exceeded_error = 2131886088;
    public static int child = 2131886089;
    public static int flight_card_stop_count = 2131886090;
    public static int infant = 2131886091;
    public static int perk_pieces_baggage = 2131886093;
    public static int tax_breakdown_fare_adult = 2131886094;
    public static int tax_breakdown_fare_child = 2131886095;
    public static int tax_breakdown_fare_infant = 2131886096;
    public static int tax_breakdown_fare_teen = 2131886097;
    public static int teen = 2131886098;
}
