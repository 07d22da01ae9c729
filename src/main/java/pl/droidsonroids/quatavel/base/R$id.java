/*
 * Maps the view identifiers used in this module's layouts to the integers passed to findViewById.
 * Layouts assign these values through their android:id attributes. Because the fields are not
 * compile-time constants, code that branches on a clicked view's id must compare with if
 * statements rather than use a switch.
 */
package pl.droidsonroids.quatavel.base;

public final class R$id {
    public static int additionalInfoTextView = 2131361951;
    public static int arrivalDayOffsetTextView = 2131361972;
    public static int arrivalHourTextView = 2131361973;
    public static int carrierLogoImageView = 2131362024;
    public static int centerGuideline = 2131362030;
    public static int chevronImage = 2131362040;
    public static int countTextView = 2131362065;
    public static int departureHourTextView = 2131362085;
    public static int destinationAirportIataCodeTextView = 2131362094;
    public static int destinationAirportNameTextView = 2131362095;
    public static int destinationIataCodeTextView = 2131362096;
    public static int destinationIcon = 2131362097;
    public static int durationTextView = 2131362118;
    public static int durationTitleTextView = 2131362119;
    public static int flightNumberTextView = 2131362187;
    /**
     * flight_card_header is also a layout name, but the two are different resource types with
     * different values: 2131362190 for the view and 2131558468 for the layout. Calling
     * findViewById with the layout value returns null, and inflating the view value throws
     * Resources.NotFoundException.
     */
    public static int flight_card_header = 2131362190;
    public static int hiddenStopsList = 2131362212;
    public static int infoTextView = 2131362237;
    public static int infoTitleTextView = 2131362238;
    public static int legSegmentsListTopDivider = 2131362260;
    public static int legSegmentsRecyclerView = 2131362261;
    public static int loungeBannerImageView = 2131362283;
    public static int minusButton = 2131362318;
    public static int originAirportIataCodeTextView = 2131362438;
    public static int originAirportNameTextView = 2131362439;
    public static int originDayOffsetTextView = 2131362440;
    public static int originIataCodeTextView = 2131362441;
    public static int originIcon = 2131362442;
    public static int passengerBaggagePicker = 2131362457;
    public static int payNowButton = 2131362470;
    public static int plusButton = 2131362501;
    public static int seatsBannerImageView = 2131362585;
    public static int subtitleTextView = 2131362653;
    public static int titleTextView = 2131362697;
}
