/*
 * Holds integer layout resource IDs for the payment screen: fare rule pages and items, the leg
 * fare rules view, the flight card, its fare family details and the payment method section.
 */
package pl.droidsonroids.quatavel.booking.payment;

public final class R$layout {
    public static int fare_rules_page = 2131558465;
    public static int fare_rule_item = 2131558463;
    public static int payment_flight_card = 2131558582;
    public static int leg_fare_rules_view = 2131558502;
    public static int payment_flight_fare_family_information = 2131558583;
    public static int payment_method_section = 2131558584;
}
