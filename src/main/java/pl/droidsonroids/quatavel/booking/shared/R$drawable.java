/*
 * Holds integer drawable resource IDs shared by the booking screens: backgrounds, icons, tab
 * images and a set of emblem_ entries that differ by a short suffix. The class offers no lookup
 * from a suffix to a field; it only holds values, and they are static but not final, so they are
 * not compile-time constants.
 */
package pl.droidsonroids.quatavel.booking.shared;

public final class R$drawable {
    /**
     * Aircraft tab icons come as active and inactive pairs, once as subdivision tab insets and
     * once as leg tab icons; each pair's values differ by one, e.g. 2131231031 and 2131231032.
     */
    public static int ic_flight_subdivision_tab_aircraft_active_inset = 2131231031;
    public static int flight_subdivision_tab_background = 2131230975;
    /**
     * Downward is 2131231020 and upward 2131231021, one apart in name order.
     */
    public static int ic_chevron_vertical_selector_checked_upward = 2131231021;
    public static int ic_chevron_vertical_selector_checked_downward = 2131231020;
    /**
     * emblem_ca, emblem_cx, emblem_ei and emblem_rj are declared among the other drawables, but
     * their values fall in the same gap-free emblem run as the list below.
     */
    public static int emblem_cx = 2131230919;
    public static int background_top_overlined = 2131230855;
    public static int ic_tick = 2131231068;
    public static int background_white_rounded = 2131230857;
    public static int ic_booking_departure = 2131230995;
    public static int fare_family_card_item_background = 2131230969;
    public static int background_white_smoke_rounded = 2131230859;
    public static int ic_booking_arrival = 2131230993;
    public static int ic_discount = 2131231027;
    public static int ic_flight_subdivision_tab_aircraft_inactive_inset = 2131231032;
    public static int emblem_ei = 2131230921;
    public static int ic_leg_tab_aircraft_inactive = 2131231039;
    public static int emblem_rj = 2131230948;
    public static int cell_top_bottom_background = 2131230875;
    public static int ic_leg_tab_aircraft_active = 2131231038;
    public static int emblem_ca = 2131230916;
    public static int fare_family_badge_background = 2131230968;
    public static int ic_close = 2131231025;
    /**
     * emblem_fallback takes the slot between emblem_ey and emblem_fb, 2131230924, so only its name
     * sets it apart from the other emblems.
     */
    public static int emblem_fallback = 2131230924;
    /**
     * Emblem values rise by one per name in suffix order, digits before letters, from emblem_2a at
     * 2131230902 to emblem_yx at 2131230961: sixty emblems with no gaps.
     */
    public static int emblem_2a = 2131230902;
    public static int emblem_9b = 2131230903;
    public static int emblem_9w = 2131230904;
    public static int emblem_a3 = 2131230905;
    public static int emblem_a5 = 2131230906;
    public static int emblem_aa = 2131230907;
    public static int emblem_af = 2131230908;
    public static int emblem_ai = 2131230909;
    public static int emblem_at = 2131230910;
    public static int emblem_az = 2131230911;
    public static int emblem_ba = 2131230912;
    public static int emblem_bg = 2131230913;
    public static int emblem_bi = 2131230914;
    public static int emblem_br = 2131230915;
    public static int emblem_ci = 2131230917;
    public static int emblem_cj = 2131230918;
    public static int emblem_cz = 2131230920;
    public static int emblem_et = 2131230922;
    public static int emblem_ey = 2131230923;
    public static int emblem_fb = 2131230925;
    public static int emblem_ga = 2131230926;
    public static int emblem_gf = 2131230927;
    public static int emblem_ib = 2131230928;
    public static int emblem_ig = 2131230929;
    public static int emblem_iy = 2131230930;
    public static int emblem_ka = 2131230931;
    public static int emblem_kk = 2131230932;
    public static int emblem_kl = 2131230933;
    public static int emblem_kq = 2131230934;
    public static int emblem_lh = 2131230935;
    public static int emblem_lo = 2131230936;
    public static int emblem_lx = 2131230937;
    public static int emblem_mh = 2131230938;
    public static int emblem_mq = 2131230939;
    public static int emblem_ms = 2131230940;
    public static int emblem_mu = 2131230941;
    public static int emblem_oa = 2131230942;
    public static int emblem_os = 2131230943;
    public static int emblem_pg = 2131230944;
    public static int emblem_pk = 2131230945;
    public static int emblem_pr = 2131230946;
    public static int emblem_ps = 2131230947;
    public static int emblem_ro = 2131230949;
    public static int emblem_s7 = 2131230950;
    public static int emblem_sk = 2131230951;
    public static int emblem_sq = 2131230952;
    public static int emblem_sv = 2131230953;
    public static int emblem_tg = 2131230954;
    public static int emblem_tk = 2131230955;
    public static int emblem_tp = 2131230956;
    public static int emblem_uj = 2131230957;
    public static int emblem_ul = 2131230958;
    public static int emblem_vn = 2131230959;
    public static int emblem_wy = 2131230960;
    public static int emblem_yx = 2131230961;
}
