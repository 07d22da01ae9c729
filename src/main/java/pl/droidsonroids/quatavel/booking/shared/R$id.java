/*
 * Holds integer view IDs for shared booking views: airport origin and destination rows, price, fee
 * and tax breakdowns, spinners, data inputs, seat lists and edit actions. Two fields share their
 * values with other packages' ID classes: fareFamilyNameTextView matches the payment package and
 * chevronIcon matches the passengers package, so either class's field finds the same view.
 */
package pl.droidsonroids.quatavel.booking.shared;

public final class R$id {
    /**
     * Origin and destination each have a code, a name and an icon view, in matching pairs.
     */
    public static int destinationAirportNameTextView = 2131362095;
    public static int baseSectionDivider = 2131361989;
    public static int dataInputLabel = 2131362075;
    public static int taxNameTextView = 2131362673;
    public static int priceAmountTextView = 2131362515;
    public static int destinationAirportCodeTextView = 2131362093;
    public static int secondaryTextView = 2131362587;
    public static int feeSectionDivider = 2131362164;
    public static int seatNumberOrPieceCountTextView = 2131362584;
    public static int taxItemDivider = 2131362672;
    public static int baseTitleTextView = 2131361990;
    public static int fareFamilyNameTextView = 2131362154;
    public static int titleTextView = 2131362697;
    public static int spinner = 2131362628;
    public static int feeValueTextView = 2131362166;
    public static int destinationIcon = 2131362097;
    /**
     * R$layout also has single_price_item, with a different value, 2131558616; the two are
     * different resource types and cannot be swapped.
     */
    public static int single_price_item = 2131362610;
    public static int spinnerLabel = 2131362629;
    public static int edit_mode = 2131362126;
    public static int belraVexDetailsGroup = 2131362152;
    public static int segmentIataCodesTextView = 2131362594;
    public static int taxBreakdownChevron = 2131362671;
    public static int belraVexChevron = 2131362151;
    public static int valueTextView = 2131362729;
    public static int feeTitleTextView = 2131362165;
    public static int originAirportNameTextView = 2131362439;
    public static int divider = 2131362107;
    public static int originIcon = 2131362442;
    public static int sectionLabel = 2131362588;
    public static int originAirportCodeTextView = 2131362437;
    public static int primaryTextView = 2131362517;
    public static int taxSectionTitleTextView = 2131362677;
    public static int baseAmountTextView = 2131361988;
    public static int chevronIcon = 2131362039;
    public static int taxSectionDivider = 2131362675;
    public static int taxSectionPriceTextView = 2131362676;
    public static int save_data = 2131362555;
    public static int itemDivider = 2131362246;
    public static int taxRecyclerView = 2131362674;
    public static int dataInputValue = 2131362076;
    public static int seatsRecyclerView = 2131362586;
}
