/*
 * Maps names of views, navigation destinations and navigation actions to int ids that Android code
 * passes to lookups such as view finding and navigation. Every field is public static but not
 * final, so javac does not inline the values into callers. Each use reads the field at runtime,
 * and an assignment anywhere would change what every later lookup receives. For the same reason
 * none of these fields can be a switch case label, so branching on them needs if comparisons.
 * Destination ids and action ids for one screen are separate numbers and are not interchangeable.
 */
package pl.droidsonroids.quatavel;

public final class R$id {
  /**
   * The abandon buttons come as a pair with consecutive values, 2131361806 for no and 2131361807
   * for yes. A handler tells them apart only by comparing against the right field, so swapping the
   * two swaps which button it reacts to.
   */
  public static int abandonNoButton = 2131361806;

  public static int abandonYesButton = 2131361807;

  /**
   * Each acknowledgement checkbox has a separate id for its label text, for example 2131361856 for
   * the terms box and 2131361857 for its text. A listener or state restore keyed on the CheckBox
   * id therefore does not match the TextView id.
   */
  public static int acknowledgementPrivacyPolicyCheckBox = 2131361854;

  public static int acknowledgementPrivacyPolicyCheckBoxTextView = 2131361855;

  public static int acknowledgementTermsCheckBox = 2131361856;

  public static int acknowledgementTermsCheckBoxTextView = 2131361857;

  public static int acknowledgementTextView = 2131361858;

  public static int acknowledgementTitleTextView = 2131361859;

  /**
   * Fields named action_<source>_to<Target> or action_<source>_to_<target> identify navigation
   * actions, and the part before _to names the screen they start from. An action id differs from
   * the destination it points at. For example, action_mmbMainFragment_to_mmbBaggageFragment is
   * 2131361893 while mmbBaggageFragment is 2131362320, so passing one where the other is expected
   * selects a different entry.
   */
  public static int action_homeCountrySelectionFragment_toHomeCountrySearchFragment = 2131361873;

  public static int action_homeFragment_toHomeCountrySelectionFragment = 2131361874;

  public static int action_homeFragment_to_menuFragment = 2131361875;

  public static int action_loginFragment_to_privovikProfileFragment = 2131361877;

  public static int action_loginFragment_to_homeFragment = 2131361878;

  public static int action_loginFragment_to_tripsFragment = 2131361879;

  public static int action_menuFragment_toHomeCountrySelectionFragment = 2131361880;

  public static int action_menuFragment_to_galdaNorFragment = 2131361881;

  /**
   * Some sources have more than one outgoing action, such as mmbBaggageFragment with three here.
   * Each source and target pair has its own id, so code must pick the field whose name matches
   * both ends.
   */
  public static int action_mmbBaggageFragment_to_errorDialogFragment = 2131361885;

  public static int action_mmbBaggageFragment_to_mmbExtraBaggageFragment = 2131361886;

  public static int action_mmbBaggageFragment_to_mmbMainFragment = 2131361887;

  public static int action_mmbConfirmationFragment_to_mmbMainFragment = 2131361888;

  public static int action_mmbContactDetailsFragment_to_mmbMainFragment = 2131361889;

  public static int action_mmbContactDetailsFragment_to_mmbPassengerPhoneFragment = 2131361890;

  public static int action_mmbExtraBaggageFragment_to_mmbPaymentFragment = 2131361891;

  public static int action_mmbExtrasFragment_to_mmbMainFragment = 2131361892;

  /**
   * Nine action ids, from here through the syvovioChangeFlights one, start from mmbMainFragment,
   * more than from any other source in this class. The last two lead to syvovio screens.
   */
  public static int action_mmbMainFragment_to_mmbBaggageFragment = 2131361893;

  public static int action_mmbMainFragment_to_mmbContactDetailsFragment = 2131361894;

  public static int action_mmbMainFragment_to_mmbExtrasFragment = 2131361895;

  public static int action_mmbMainFragment_to_mmbPassengerChoice = 2131361896;

  public static int action_mmbMainFragment_to_mmbPaymentFragment = 2131361897;

  public static int action_mmbMainFragment_to_mmbMelnoViaFragment = 2131361898;

  public static int action_mmbMainFragment_to_mmbSeatSelectionFragment = 2131361899;

  public static int action_mmbMainFragment_to_syvovioCancelFlightsFragment = 2131361900;

  public static int action_mmbMainFragment_to_syvovioChangeFlightsFragment = 2131361901;

  public static int action_mmbPassengerDetailsFragment_to_passengerDocumentIssuingCountryDialogFragment = 2131361902;

  public static int action_mmbPassengerDetailsFragment_to_passengerNationalityDialogFragment = 2131361903;

  public static int action_mmbPassengerPhoneFragment_to_phoneCountryCodeSearchDialogFragment = 2131361904;

  public static int action_mmbPassengerSelectFragment_to_mmbPrivovikFragment = 2131361905;

  public static int action_mmbPassengerSelectFragment_to_mmbMainFragment = 2131361906;

  public static int action_mmbPassengerSelectFragment_to_mmbPassportInfoFragment = 2131361907;

  public static int action_mmbPassengerSelectFragment_to_mmbSpecialRequestsFragment = 2131361908;

  /**
   * The birth date, document expiration and card expiration pickers each have their own action and
   * destination id, so each date field is reached through a separate action rather than one shared
   * picker action.
   */
  public static int action_mmbPassportInfoFragment_to_mmbBirthDatePickerDialogFragment = 2131361909;

  public static int action_mmbPassportInfoFragment_to_mmbDocumentExpirationDatePickerDialogFragment = 2131361910;

  public static int action_mmbPaymentFragment_to_countryCodeSearchDialogFragment = 2131361911;

  public static int action_mmbPaymentFragment_to_mmbCardExpirationDatePickerDialogFragment = 2131361912;

  public static int action_mmbPaymentFragment_to_mmbConfirmationFragment = 2131361913;

  public static int action_mmbMelnoViaFragment_to_mmbSpecialRequestsFragment = 2131361914;

  public static int action_mmbMelnoViaFragment_to_tripsFragment = 2131361915;

  public static int action_galdaNorFragment_to_errorDialogFragment = 2131361916;

  public static int action_galdaNorFragment_to_mmbContactDetailsFragment = 2131361917;

  public static int action_galdaNorFragment_to_mmbMainFragment = 2131361918;

  public static int action_mmbSeatSelectionFragment_to_mmbPaymentFragment = 2131361919;

  public static int action_mmbSeatSelectionFragment_to_tripsFragment = 2131361920;

  public static int action_mmbSpecialRequestsFragment_to_mmbMelnoViaFragment = 2131361921;

  /**
   * The syvovio actions chain cancel into submit and on to solneNexFragment, while the change
   * actions run from segment select to segment modify, flight select, summary and payment.
   * solneNexFragment also has an action back to mmbMainFragment.
   */
  public static int action_syvovioCancelFlightFragment_to_syvovioCancelSubmitFragment = 2131361925;

  public static int action_syvovioCancelSubmitFragment_to_solneNexFragment = 2131361926;

  public static int action_solneNexFragment_to_mmbMainFragment = 2131361927;

  public static int action_syvovioFlightSelectFragment_to_syvovioSummaryFragment = 2131361928;

  public static int action_syvovioPaymentFragment_to_countryCodeSearchDialogFragment = 2131361929;

  public static int action_syvovioPaymentFragment_to_syvovioCardExpirationDatePickerDialogFragment = 2131361930;

  public static int action_syvovioPaymentFragment_to_solneNexFragment = 2131361931;

  public static int action_syvovioPaymentFragment_to_syvovioFareRulesFragment = 2131361932;

  public static int action_syvovioSegmentModifyFragment_to_airportSearchDialogFragment = 2131361933;

  public static int action_syvovioSegmentModifyFragment_to_flightDatePickerDialogFragment = 2131361934;

  public static int action_syvovioSegmentModifyFragment_to_syvovioFlightSelectFragment = 2131361935;

  public static int action_syvovioSegmentModifyFragment_to_syvovioNoAvailableSolutionDialogFragment = 2131361936;

  public static int action_syvovioSegmentSelectFragment_to_syvovioSegmentModifyFragment = 2131361937;

  public static int action_syvovioSummaryFragment_to_syvovioPaymentFragment = 2131361938;

  /**
   * splashFragment has this single action, to loginFragment. loginFragment in turn has actions to
   * privovikProfileFragment, homeFragment and tripsFragment.
   */
  public static int action_splashFragment_to_loginFragment = 2131361939;

  /**
   * These five action ids name only a target, with no source screen in the name, so unlike the
   * others they are not tied by name to one starting fragment. action_to_mmbMainFragment is
   * 2131361944, distinct from the destination mmbMainFragment at 2131362339.
   */
  public static int action_to_homeFragment = 2131361941;

  public static int action_to_loginFragment = 2131361942;

  public static int action_to_mmbContactDetailsFragment = 2131361943;

  public static int action_to_mmbMainFragment = 2131361944;

  public static int action_to_webViewFragment = 2131361945;

  public static int action_tripsFragment_to_menuFragment = 2131361946;

  public static int action_webViewFragment_to_enrollmentAbandonConfirmationDialogFragment = 2131361947;

  /**
   * From here on the fields are view and destination ids rather than action_ ids. Widget ids and
   * fragment destination ids share this one class, so only the name shows which kind a field is.
   */
  public static int additionalServices = 2131361952;

  public static int additionalServicesText = 2131361953;

  public static int airlineOptionSpinner = 2131361956;

  public static int airportSearchDialogFragment = 2131361958;

  public static int baggageInKilogramsNoticeTextView = 2131361982;

  public static int baggageListTitleTextView = 2131361983;

  public static int baggageRecyclerView = 2131361984;

  public static int baggageRecyclerViewRoot = 2131361985;

  public static int baggageSection = 2131361986;

  public static int benefitInfoLayout = 2131361995;

  public static int bookFragment = 2131361999;

  public static int bookingRefNumberText = 2131362000;

  public static int bookingToolbar = 2131362001;

  public static int bottomSheetChevron = 2131362003;

  public static int bottomSheetLayout = 2131362004;

  public static int cancelFlightRecyclerView = 2131362020;

  public static int chevronIcon = 2131362039;

  public static int contactDetailsRequiredTextView = 2131362055;

  public static int contactDetailsSection = 2131362056;

  public static int contentNavigationHostFragment = 2131362059;

  public static int countryCodeDataInputLayout = 2131362067;

  public static int currencyText = 2131362069;

  public static int dataInputLabel = 2131362075;

  public static int doneButton = 2131362108;

  public static int enrollmentAbandonConfirmationDialogFragment = 2131362134;

  public static int errorDescriptionTextView = 2131362137;

  public static int errorRootView = 2131362138;

  public static int errorScreenButton = 2131362139;

  public static int errorText = 2131362140;

  public static int extrasBannersView = 2131362145;

  public static int extrasSection = 2131362146;

  public static int privovikProfileFragment = 2131362149;

  public static int privovikSection = 2131362150;

  public static int fareRulesLayout = 2131362160;

  public static int fareRulesView = 2131362161;

  public static int flightDatePickerDialogFragment = 2131362183;

  public static int flightSegmentsInfoView = 2131362188;

  public static int flightsSelectionRecyclerView = 2131362191;

  public static int hearingImpairedSwitch = 2131362211;

  public static int homeCountrySearchFragment = 2131362219;

  public static int homeCountrySelectionFragment = 2131362220;

  public static int homeFragment = 2131362221;

  public static int labelTextView = 2131362250;

  public static int lastNameEditText = 2131362252;

  public static int lastNameTextInputLayout = 2131362253;

  public static int loginFragment = 2131362281;

  public static int mainContainerLayout = 2131362286;

  public static int mainViewSwitcher = 2131362287;

  /**
   * main_navigation_graph here is 2131362288, while R$navigation.main_navigation_graph is
   * 2131820546. The two share a name but not a value, so the qualifying class decides which one a
   * call gets.
   */
  public static int main_navigation_graph = 2131362288;

  public static int menuFragment = 2131362314;

  public static int mmbBaggageAuxiliariesLayout = 2131362319;

  public static int mmbBaggageFragment = 2131362320;

  public static int mmbBirthDatePickerDialogFragment = 2131362321;

  public static int mmbCardExpirationDatePickerDialogFragment = 2131362322;

  public static int mmbConfirmationFragment = 2131362323;

  public static int mmbContactDetailsEmailInputEditText = 2131362324;

  public static int mmbContactDetailsEmailInputLayout = 2131362325;

  public static int mmbContactDetailsFragment = 2131362326;

  public static int mmbContactDetailsPhoneNumberLayout = 2131362327;

  public static int mmbCountryCodeSearchDialogFragment = 2131362328;

  public static int mmbDocumentExpirationDatePickerDialogFragment = 2131362329;

  public static int mmbExtraBaggageFragment = 2131362330;

  public static int mmbExtrasFragment = 2131362331;

  public static int mmbPrivovikFragment = 2131362332;

  public static int mmbPrivovikNumberInputEditText = 2131362333;

  public static int mmbPrivovikNumberInputLayout = 2131362334;

  public static int mmbIssuingCountryTextInputEditText = 2131362335;

  public static int mmbIssuingCountryTextInputLayout = 2131362336;

  public static int mmbItineraryEmailInputEditText = 2131362337;

  public static int mmbItineraryEmailInputLayout = 2131362338;

  public static int mmbMainFragment = 2131362339;

  public static int mmbNationalityTextInputEditText = 2131362340;

  public static int mmbPassengerPhoneFragment = 2131362341;

  public static int mmbPassengerSelect = 2131362342;

  public static int mmbPassengerSelectRecyclerView = 2131362343;

  public static int mmbPassportDateOfBirthTextInputEditText = 2131362344;

  public static int mmbPassportDateOfBirthTextInputLayout = 2131362345;

  public static int mmbPassportDocumentNumberTextInputEditText = 2131362346;

  public static int mmbPassportDocumentNumberTextInputLayout = 2131362347;

  public static int mmbPassportExpiryDateTextInputEditText = 2131362348;

  public static int mmbPassportExpiryDateTextInputLayout = 2131362349;

  public static int mmbPassportInfoFragment = 2131362350;

  public static int mmbPassportNationalityTextInputLayout = 2131362351;

  public static int mmbPaymentFragment = 2131362352;

  public static int mmbPhoneNumbersRecyclerView = 2131362355;

  public static int mmbMelnoViaFragment = 2131362356;

  public static int mmbMelnoViaRouterFragment = 2131362357;

  /**
   * Unlike the other action-like names, this one has no action_ prefix, so a search for action_
   * ids will not find it. Its value 2131362358 sits between mmbMelnoViaRouterFragment and
   * galdaNorFragment.
   */
  public static int mmbMelnoViaRouterFragment_to_mmbMainFragment = 2131362358;

  public static int galdaNorFragment = 2131362359;

  public static int mmbSeatSelectionFragment = 2131362360;

  public static int mmbSpecialRequestsFragment = 2131362361;

  /**
   * These underscore names sit among camelCase ones. mmb_baggage_info_notice_section also exists
   * in R$layout with value 2131558528, against 2131362362 here, so the two fields are not
   * interchangeable even though their names match.
   */
  public static int mmb_baggage_info_notice_section = 2131362362;

  public static int mmb_choose_passenger_explanation_text = 2131362363;

  public static int mmb_choose_passenger_explanation_title = 2131362364;

  public static int mmb_extra_baggage_limit_reached_notice = 2131362365;

  public static int nextButton = 2131362410;

  public static int okButton = 2131362420;

  public static int passengerDetailsDocumentIssuingCountryDialogFragment = 2131362458;

  public static int passengerNameTextView = 2131362459;

  public static int passengerNationalityDialogFragment = 2131362460;

  public static int passengersInformationRecyclerView = 2131362462;

  public static int passengersTicketsInfoView = 2131362463;

  public static int passportInfoSection = 2131362465;

  public static int payLaterInfoSection = 2131362469;

  public static int payNowPriceBreakdownLayout = 2131362471;

  public static int paymentFormLayout = 2131362492;

  public static int phoneCountryCodeSearchDialogFragment = 2131362496;

  public static int phoneNumberEditText = 2131362497;

  public static int phoneNumberInputLayout = 2131362498;

  public static int phoneTypeSpinnerLayout = 2131362499;

  public static int pnrEditText = 2131362502;

  public static int pnrTextInputLayout = 2131362503;

  public static int melnoViaDeepLink = 2131362511;

  public static int melnoViaSection = 2131362512;

  public static int melnoViaSeparator = 2131362513;

  public static int priceBreakdownLayout = 2131362516;

  public static int refundsChangesCheckBox = 2131362526;

  public static int refundsTextView = 2131362527;

  public static int refundsTitleTextView = 2131362528;

  /**
   * syvovioCancelButton and syvovioChangeButton are widget ids, while the nearby names ending in
   * Fragment are destinations. Both kinds are plain ints, so nothing but the name keeps a button
   * id from being passed to navigation.
   */
  public static int syvovioCancelButton = 2131362530;

  public static int syvovioCancelFlightFragment = 2131362531;

  public static int syvovioCancelSubmitFragment = 2131362532;

  public static int syvovioCancelSubmitRoot = 2131362533;

  public static int syvovioCardExpirationDatePickerDialogFragment = 2131362534;

  public static int syvovioChangeButton = 2131362535;

  public static int solneNexFragment = 2131362536;

  public static int syvovioCountryCodeSearchDialogFragment = 2131362537;

  public static int syvovioFareRulesFragment = 2131362538;

  public static int syvovioFlightSelectFragment = 2131362539;

  public static int syvovioNoAvailableSolutionDialogFragment = 2131362540;

  public static int syvovioPaymentFragment = 2131362541;

  public static int syvovioSegmentModifyFragment = 2131362542;

  public static int syvovioSegmentSelectFragment = 2131362543;

  public static int syvovioSummaryFragment = 2131362544;

  public static int searchBookingButton = 2131362568;

  public static int searchResultsRecyclerView = 2131362569;

  public static int searchResultsViewSwitcher = 2131362570;

  public static int searchToolbar = 2131362571;

  public static int searchView = 2131362572;

  public static int seatDetailsSection = 2131362583;

  public static int segmentsModifyRecyclerView = 2131362595;

  public static int segmentsSelectRecyclerView = 2131362597;

  public static int sendItineraryEmailButton = 2131362601;

  public static int simpleErrorDialogFragment = 2131362608;

  public static int specialMealsRecyclerView = 2131362624;

  public static int specialRequestDeepLink = 2131362625;

  public static int specialRequestsSection = 2131362626;

  public static int splashFragment = 2131362630;

  public static int statusImageView = 2131362647;

  public static int statusTextView = 2131362648;

  public static int summaryRecyclerView = 2131362654;

  /**
   * Six totalPrice ids separate currency, value, title, plain text and two lists. A TextView id
   * and a RecyclerView id from this group name different views, so code filling the price display
   * must use the one matching the widget type it casts to.
   */
  public static int totalPriceCurrencyTextView = 2131362703;

  public static int totalPriceRecyclerView = 2131362704;

  public static int totalPriceText = 2131362705;

  public static int totalPriceTitleTextView = 2131362706;

  public static int totalPriceTopElementRecyclerView = 2131362707;

  public static int totalPriceValueTextView = 2131362708;

  public static int tripsFragment = 2131362721;

  public static int unavailableTextView = 2131362722;

  public static int updateButtonButton = 2131362727;

  public static int visuallyImpairedSwitch = 2131362740;

  /**
   * webView, webViewFragment, webViewFragmentContainer and webviewErrorLayout differ only in case
   * and suffix. Java names are case-sensitive, so the exact spelling decides which value is read.
   */
  public static int webView = 2131362741;

  public static int webViewFragment = 2131362742;

  public static int webViewFragmentContainer = 2131362743;

  public static int web_view_navigation_app_bar = 2131362744;

  public static int webviewErrorLayout = 2131362745;

  /**
   * wheelchairOptionSpinner, like airlineOptionSpinner and the two impairment switches, is only a
   * widget id. Reading a selection needs the view found with this id in an inflated layout, since
   * the int itself holds no state.
   */
  public static int wheelchairOptionSpinner = 2131362747;
}
