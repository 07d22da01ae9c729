/*
 * Maps each named array resource of this module to the integer identifier that Android lookups
 * such as Resources.getStringArray or getIntArray accept. The fields are plain static ints, not
 * final constants, so they are read at run time and cannot appear as switch case labels or
 * annotation values.
 */
package pl.droidsonroids.quatavel.base;

public final class R$array {
    public static int airline_codes = 2130903040;
    public static int airline_names = 2130903041;
    public static int allowed_domains = 2130903042;
    /**
     * Most entries come in a _codes and _names pair with the same prefix. Code that reads both
     * arrays of a pair by one index needs the two resources to list matching entries in the same
     * order and with the same length. Otherwise a code gets paired with the wrong label, or the
     * lookup throws ArrayIndexOutOfBoundsException.
     */
    public static int book_form_cabin_class_codes = 2130903044;
    public static int book_form_cabin_class_names = 2130903045;
    public static int book_form_passenger_frequent_flyer_program_codes = 2130903046;
    public static int book_form_passenger_frequent_flyer_program_names = 2130903047;
    public static int book_form_passenger_phone_type_codes = 2130903048;
    public static int book_form_passenger_phone_type_names = 2130903049;
    public static int book_form_payment_section_payment_cardholder_state_codes = 2130903050;
    public static int book_form_payment_section_payment_cardholder_state_names = 2130903051;
    public static int book_form_payment_section_payment_currency_codes = 2130903052;
    public static int book_form_payment_section_payment_currency_names = 2130903053;
    public static int book_form_payment_section_payment_method_codes = 2130903054;
    public static int book_form_payment_section_payment_method_names = 2130903055;
    public static int booking_step_passenger_gender_codes = 2130903056;
    public static int booking_step_passenger_gender_names = 2130903057;
    public static int booking_step_passenger_title_codes = 2130903058;
    public static int booking_step_passenger_title_names = 2130903059;
    public static int booking_steps = 2130903060;
    public static int calling_codes = 2130903061;
    public static int country_codes = 2130903062;
    public static int equipment_codes = 2130903066;
    public static int equipment_names = 2130903067;
    public static int flight_types = 2130903068;
    public static int mmb_airline_codes = 2130903071;
    public static int mmb_airline_names = 2130903072;
    public static int nationality_names = 2130903073;
    public static int special_meal_codes = 2130903074;
    public static int special_meal_names = 2130903075;
    public static int tax_codes = 2130903076;
    public static int tax_names = 2130903077;
    public static int wheelchair_option_codes = 2130903078;
    public static int wheelchair_option_names = 2130903079;
}
