/*
 * Wraps the fragment_mmb_main tree. A NestedScrollView root holds a LinearLayout container, eight
 * SectionItemView rows, flight and ticket info views, a pay-now price breakdown and a pay-later
 * view, an itinerary email field with its layout and send button, and the syvovioCancelButton and
 * syvovioChangeButton pair. inflate builds the tree and passes it to bind. bind finds twenty-one
 * children by id in a fixed order, then casts the root and calls the private constructor. The
 * constructor is reached only after every lookup returns non-null, so callers can use every public
 * field without null checks.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.droidsonroids.quatavel.R;
import pl.droidsonroids.quatavel.feature.booking.mmb.SectionItemView;
import pl.droidsonroids.quatavel.feature.mmb.main.flights.FlightSegmentsInfoView;
import pl.droidsonroids.quatavel.feature.mmb.main.tickets.PassengersTicketsInfoView;
import pl.droidsonroids.quatavel.feature.mmb.view.AdditionalServicesView;
import pl.droidsonroids.quatavel.feature.mmb.view.pricesection.MmbPriceBreakdownLayout;
import pl.droidsonroids.quatavel.view.PayLaterInfoView;

public final class MmbMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Found under the id additionalServices, not additionalServicesView. Renaming either side means
   * updating the lookup in bind.
   */
  @NonNull
  public final AdditionalServicesView additionalServicesView;

  @NonNull
  public final SectionItemView baggageSection;

  @NonNull
  public final TextView bookingRefNumberText;

  @NonNull
  public final SectionItemView contactDetailsSection;

  @NonNull
  public final SectionItemView extrasSection;

  @NonNull
  public final SectionItemView privovikSection;

  @NonNull
  public final FlightSegmentsInfoView flightSegmentsInfoView;

  /**
   * Found by the id mainContainerLayout. It is a child view, not the root, which is the
   * NestedScrollView in rootView.
   */
  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Comes from the id mmbItineraryEmailInputEditText. It pairs with mmbItineraryEmailInputLayout
   * below, and bind requires both.
   */
  @NonNull
  public final TextInputEditText mmbItineraryEmailInput;

  @NonNull
  public final TextInputLayout mmbItineraryEmailInputLayout;

  @NonNull
  public final PassengersTicketsInfoView passengersTicketsInfoView;

  @NonNull
  public final SectionItemView passportInfoSection;

  /**
   * Bound from the id payLaterInfoSection, although it is a PayLaterInfoView, not one of the
   * SectionItemView rows.
   */
  @NonNull
  public final PayLaterInfoView payLaterInfoView;

  @NonNull
  public final MmbPriceBreakdownLayout payNowPriceBreakdownLayout;

  @NonNull
  public final SectionItemView melnoViaSection;

  /**
   * Typed as a plain View. bind stores whatever view carries this id without a cast, so any view
   * class satisfies it.
   */
  @NonNull
  public final View melnoViaSeparator;

  @NonNull
  public final MaterialButton syvovioCancelButton;

  @NonNull
  public final MaterialButton syvovioChangeButton;

  @NonNull
  public final SectionItemView seatDetailsSection;

  @NonNull
  public final MaterialButton sendItineraryEmailButton;

  @NonNull
  public final SectionItemView specialRequestsSection;

  /**
   * Private, so instances exist only through bind. There are eight SectionItemView parameters and
   * three MaterialButton parameters. Swapping two of the same type in bind's call would compile
   * and silently bind the wrong rows or buttons. When adding a view, keep the field order,
   * parameter order and argument order aligned.
   */
  private MmbMainBinding(@NonNull NestedScrollView rootView,
      @NonNull AdditionalServicesView additionalServicesView,
      @NonNull SectionItemView baggageSection, @NonNull TextView bookingRefNumberText,
      @NonNull SectionItemView contactDetailsSection, @NonNull SectionItemView extrasSection,
      @NonNull SectionItemView privovikSection,
      @NonNull FlightSegmentsInfoView flightSegmentsInfoView,
      @NonNull LinearLayout mainContainer, @NonNull TextInputEditText mmbItineraryEmailInput,
      @NonNull TextInputLayout mmbItineraryEmailInputLayout,
      @NonNull PassengersTicketsInfoView passengersTicketsInfoView,
      @NonNull SectionItemView passportInfoSection, @NonNull PayLaterInfoView payLaterInfoView,
      @NonNull MmbPriceBreakdownLayout payNowPriceBreakdownLayout,
      @NonNull SectionItemView melnoViaSection, @NonNull View melnoViaSeparator,
      @NonNull MaterialButton syvovioCancelButton,
      @NonNull MaterialButton syvovioChangeButton, @NonNull SectionItemView seatDetailsSection,
      @NonNull MaterialButton sendItineraryEmailButton,
      @NonNull SectionItemView specialRequestsSection) {
    this.rootView = rootView;
    this.additionalServicesView = additionalServicesView;
    this.baggageSection = baggageSection;
    this.bookingRefNumberText = bookingRefNumberText;
    this.contactDetailsSection = contactDetailsSection;
    this.extrasSection = extrasSection;
    this.privovikSection = privovikSection;
    this.flightSegmentsInfoView = flightSegmentsInfoView;
    this.mainContainer = mainContainer;
    this.mmbItineraryEmailInput = mmbItineraryEmailInput;
    this.mmbItineraryEmailInputLayout = mmbItineraryEmailInputLayout;
    this.passengersTicketsInfoView = passengersTicketsInfoView;
    this.passportInfoSection = passportInfoSection;
    this.payLaterInfoView = payLaterInfoView;
    this.payNowPriceBreakdownLayout = payNowPriceBreakdownLayout;
    this.melnoViaSection = melnoViaSection;
    this.melnoViaSeparator = melnoViaSeparator;
    this.syvovioCancelButton = syvovioCancelButton;
    this.syvovioChangeButton = syvovioChangeButton;
    this.seatDetailsSection = seatDetailsSection;
    this.sendItineraryEmailButton = sendItineraryEmailButton;
    this.specialRequestsSection = specialRequestsSection;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MmbMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmbMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return this layout's root, which bind casts
    // to NestedScrollView. Attaching with true would return the parent instead. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mmb_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmbMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If baggageSection and specialRequestsSection
      // are both absent, the exception names baggageSection, because the block breaks on the first
      // null and leaves id at that value.
      id = R.id.additionalServices;
      AdditionalServicesView additionalServicesView = (AdditionalServicesView) ViewBindings.findChildViewById(rootView, id);
      if (additionalServicesView == null) {
        break missingId;
      }

      id = R.id.baggageSection;
      SectionItemView baggageSection = (SectionItemView) ViewBindings.findChildViewById(rootView, id);
      if (baggageSection == null) {
        break missingId;
      }

      id = R.id.bookingRefNumberText;
      TextView bookingRefNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingRefNumberText == null) {
        break missingId;
      }

      id = R.id.contactDetailsSection;
      SectionItemView contactDetailsSection = (SectionItemView) ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsSection == null) {
        break missingId;
      }

      id = R.id.extrasSection;
      SectionItemView extrasSection = (SectionItemView) ViewBindings.findChildViewById(rootView, id);
      if (extrasSection == null) {
        break missingId;
      }

      id = R.id.privovikSection;
      SectionItemView privovikSection = (SectionItemView) ViewBindings.findChildViewById(rootView, id);
      if (privovikSection == null) {
        break missingId;
      }

      id = R.id.flightSegmentsInfoView;
      FlightSegmentsInfoView flightSegmentsInfoView = (FlightSegmentsInfoView) ViewBindings.findChildViewById(rootView, id);
      if (flightSegmentsInfoView == null) {
        break missingId;
      }

      id = R.id.mainContainerLayout;
      LinearLayout mainContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mmbItineraryEmailInputEditText;
      TextInputEditText mmbItineraryEmailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (mmbItineraryEmailInput == null) {
        break missingId;
      }

      id = R.id.mmbItineraryEmailInputLayout;
      TextInputLayout mmbItineraryEmailInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (mmbItineraryEmailInputLayout == null) {
        break missingId;
      }

      // A view with this id but another class fails the cast before the null check runs. It throws
      // a ClassCastException rather than the missing-view message. The same holds for every typed
      // lookup in this block.
      id = R.id.passengersTicketsInfoView;
      PassengersTicketsInfoView passengersTicketsInfoView =
          (PassengersTicketsInfoView) ViewBindings.findChildViewById(rootView, id);
      if (passengersTicketsInfoView == null) {
        break missingId;
      }

      id = R.id.passportInfoSection;
      SectionItemView passportInfoSection = (SectionItemView) ViewBindings.findChildViewById(rootView, id);
      if (passportInfoSection == null) {
        break missingId;
      }

      id = R.id.payLaterInfoSection;
      PayLaterInfoView payLaterInfoView = (PayLaterInfoView) ViewBindings.findChildViewById(rootView, id);
      if (payLaterInfoView == null) {
        break missingId;
      }

      id = R.id.payNowPriceBreakdownLayout;
      MmbPriceBreakdownLayout payNowPriceBreakdownLayout =
          (MmbPriceBreakdownLayout) ViewBindings.findChildViewById(rootView, id);
      if (payNowPriceBreakdownLayout == null) {
        break missingId;
      }

      id = R.id.melnoViaSection;
      SectionItemView melnoViaSection = (SectionItemView) ViewBindings.findChildViewById(rootView, id);
      if (melnoViaSection == null) {
        break missingId;
      }

      id = R.id.melnoViaSeparator;
      // No cast here, so this null check is the only way the separator lookup can fail.
      View melnoViaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (melnoViaSeparator == null) {
        break missingId;
      }

      id = R.id.syvovioCancelButton;
      MaterialButton syvovioCancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (syvovioCancelButton == null) {
        break missingId;
      }

      id = R.id.syvovioChangeButton;
      MaterialButton syvovioChangeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (syvovioChangeButton == null) {
        break missingId;
      }

      id = R.id.seatDetailsSection;
      SectionItemView seatDetailsSection = (SectionItemView) ViewBindings.findChildViewById(rootView, id);
      if (seatDetailsSection == null) {
        break missingId;
      }

      id = R.id.sendItineraryEmailButton;
      MaterialButton sendItineraryEmailButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (sendItineraryEmailButton == null) {
        break missingId;
      }

      id = R.id.specialRequestsSection;
      SectionItemView specialRequestsSection = (SectionItemView) ViewBindings.findChildViewById(rootView, id);
      if (specialRequestsSection == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups have succeeded. The NestedScrollView cast happens
      // here, last, so a wrong root type shows up as a ClassCastException only for a tree that
      // otherwise matches.
      return new MmbMainBinding((NestedScrollView) rootView, additionalServicesView, baggageSection,
          bookingRefNumberText, contactDetailsSection, extrasSection, privovikSection,
          flightSegmentsInfoView, mainContainer, mmbItineraryEmailInput, mmbItineraryEmailInputLayout,
          passengersTicketsInfoView, passportInfoSection, payLaterInfoView,
          payNowPriceBreakdownLayout, melnoViaSection, melnoViaSeparator,
          syvovioCancelButton, syvovioChangeButton, seatDetailsSection, sendItineraryEmailButton,
          specialRequestsSection);
    }
    // id still holds the value of the lookup that failed. getResourceName turns it into
    // package:type/entry text, so a missing separator gives a message ending in
    // id/melnoViaSeparator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
