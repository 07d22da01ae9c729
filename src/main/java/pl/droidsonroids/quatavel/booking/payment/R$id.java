/*
 * Holds integer view IDs for the payment screens: cardholder form fields, the payment method
 * section, currency and form-of-payment spinners, and flight card and fare rule views. Most
 * cardholder fields come as a pair, an input layout ID and the ID of the edit text inside it, so
 * code that sets an error or reads text must pick the right member of the pair. The fields are
 * static but not final, so they are not compile-time constants and cannot serve as switch case
 * labels.
 */
package pl.droidsonroids.quatavel.booking.payment;

public final class R$id {
    /**
     * Within a pair the two values sit next to each other, e.g. the address city edit text is
     * 2131362474 and its layout 2131362475.
     */
    public static int paymentCardholderAddressStreetTextInputLayout = 2131362479;
    public static int fareRuleParagraphTextView = 2131362157;
    public static int paymentCardholderFirstNameLayout = 2131362481;
    public static int paymentCardNumberNumberEditText = 2131362472;
    public static int paymentCardholderAddressCityInputLayout = 2131362475;
    public static int fareFamilySection = 2131362155;
    public static int paymentCardNumberTextInputLayout = 2131362473;
    public static int paymentCardholderFirstNameTextInputEditText = 2131362482;
    public static int paymentCvvCvcTextInputEditText = 2131362490;
    /**
     * Same value as fareFamilyNameTextView in the shared package's ID class, so both fields name
     * the same view.
     */
    public static int fareFamilyNameTextView = 2131362154;
    public static int legFareRulesTabLayout = 2131362258;
    public static int flightDateText = 2131362184;
    public static int paymentCardholderAddressCityInputEditText = 2131362474;
    public static int cardExpirationDateDataInputLayout = 2131362022;
    public static int legSegmentsSection = 2131362262;
    public static int paymentCardholderLastNameLayout = 2131362484;
    public static int paymentCardholderPhoneNumberLayout = 2131362486;
    public static int paymentCardholderAddressPostalCodeInputEditText = 2131362476;
    public static int paymentMethodCardSection = 2131362493;
    /**
     * Country, state, card expiry and the is-traveling check box have a single ID each, not a
     * layout and edit text pair.
     */
    public static int paymentCardholderCountryDataInputLayout = 2131362480;
    public static int paymentCvvCvcTextInputLayout = 2131362491;
    public static int paymentCardholderStateSpinner = 2131362488;
    public static int fareRuleTitleTextView = 2131362158;
    public static int paymentCardholderPhoneNumberTextInputEditText = 2131362487;
    public static int paymentCardholderAddressStreetTextInputEditText = 2131362478;
    public static int formsOfPaymentSpinnerLabelLayout = 2131362195;
    public static int fareRulesEmptyView = 2131362159;
    public static int paymentCurrencySpinnerLabelLayout = 2131362489;
    public static int paymentCardholderLastNameTextInputEditText = 2131362485;
    public static int legFareRulesViewPager = 2131362259;
    public static int paymentCardholderAddressPostalCodeInputLayout = 2131362477;
    public static int cabinClassNameTextView = 2131362015;
    public static int legFareRulesRecyclerView = 2131362257;
    public static int paymentCardholderIsTravelingCheckBox = 2131362483;
}
