/*
 * Holds layout ids that inflation calls take to build screens, dialogs and list items. Like the
 * other resource classes here, the fields are non-final static ints, so callers read them at
 * runtime and cannot switch on them.
 */
package pl.droidsonroids.quatavel;

public final class R$layout {
  public static int baggage_recyclerview = 2131558434;

  public static int booking_price_breakdown_container = 2131558436;

  public static int booking_toolbar = 2131558437;

  public static int enrollment_abandon_dialog = 2131558458;

  public static int fare_rules_layout = 2131558464;

  /**
   * Manage-booking layouts use two prefixes: fragment_manage_ for payment and confirmation, and
   * fragment_mmb_ for the rest. A search on one prefix misses the others.
   */
  public static int fragment_manage_booking_payment = 2131558476;

  public static int fragment_manage_confirmation = 2131558477;

  public static int fragment_mmb_baggage_summary = 2131558478;

  public static int fragment_mmb_contact_details = 2131558479;

  public static int fragment_mmb_extra_baggage = 2131558480;

  public static int fragment_mmb_extras = 2131558481;

  public static int fragment_mmb_privovik = 2131558482;

  public static int fragment_mmb_main = 2131558483;

  public static int fragment_mmb_passenger_select = 2131558484;

  public static int fragment_mmb_passport_info = 2131558485;

  public static int fragment_mmb_search = 2131558486;

  public static int fragment_mmb_special_requests = 2131558487;

  public static int fragment_passenger_phone = 2131558489;

  public static int fragment_syvovio_cancel = 2131558490;

  public static int fragment_syvovio_change_flight_select = 2131558491;

  public static int fragment_syvovio_change_segment_select = 2131558492;

  public static int fragment_syvovio_change_summary = 2131558493;

  public static int fragment_syvovio_segment_modify = 2131558494;

  public static int fragment_syvovio_submit_cancel = 2131558495;

  public static int fragment_search = 2131558496;

  public static int fragment_splash = 2131558497;

  public static int fragment_webview = 2131558498;

  public static int mmb_additional_services_section = 2131558527;

  /**
   * This field has the same name as R$id.mmb_baggage_info_notice_section but a different value,
   * 2131558528 here against 2131362362 there. Inflate with this one and find views with that one.
   */
  public static int mmb_baggage_info_notice_section = 2131558528;

  public static int mmb_baggage_summary_section = 2131558529;

  public static int mmb_price_section = 2131558532;

  public static int navigation_root = 2131558566;

  public static int no_available_solutions_dialog = 2131558567;

  public static int passenger_baggage_item = 2131558576;

  public static int syvovio_cancel_content_layout = 2131558602;

  public static int syvovio_cancel_submit_content_layout = 2131558603;

  public static int syvovio_change_flight_selection_recycler_view = 2131558604;

  public static int syvovio_change_summary_recycler_view = 2131558605;

  public static int syvovio_fragment_fare_rules = 2131558606;

  public static int simple_error_dialog = 2131558615;

  public static int update_info_dialog = 2131558624;

  /**
   * webview_error and webview_root match the webviewErrorLayout and webView ids in R$id only by
   * name, not by value.
   */
  public static int webview_error = 2131558625;

  public static int webview_root = 2131558626;
}
