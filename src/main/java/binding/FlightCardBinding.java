/*
 * Binds a flight card. It holds text views for cabin class, carrier, date, fare family and
 * scheduled departure, title views for carrier and scheduled departure, a centre guideline, a fare
 * family frame, and a header bound through its own AdditionalInfoBinding. bind walks the IDs in
 * declaration order and jumps to one error path at the first view not found. The header is bound
 * as soon as its view is found, so a failure inside the nested bind propagates before the last two
 * text views are looked up. The root also serves as cardLayout.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.AdditionalInfoBinding;
import pl.droidsonroids.gulfair.domain.repricer.R;

public final class FlightCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cabinClassTextView;

  @NonNull
  public final TextView carrierTextView;

  @NonNull
  public final TextView carrierTitleTextView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final FrameLayout fareFamilyLayout;

  @NonNull
  public final TextView fareFamilyTextView;

  @NonNull
  public final AdditionalInfoBinding flightCardHeader;

  @NonNull
  public final TextView scheduledDepartureTextView;

  @NonNull
  public final TextView scheduledDepartureTitleTextView;

  private FlightCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cabinClassTextView, @NonNull TextView carrierTextView,
      @NonNull TextView carrierTitleTextView, @NonNull Guideline centerGuideline,
      @NonNull TextView dateTextView, @NonNull ConstraintLayout cardLayout,
      @NonNull FrameLayout fareFamilyLayout, @NonNull TextView fareFamilyTextView,
      @NonNull AdditionalInfoBinding flightCardHeader,
      @NonNull TextView scheduledDepartureTextView,
      @NonNull TextView scheduledDepartureTitleTextView) {
    this.rootView = rootView;
    this.cabinClassTextView = cabinClassTextView;
    this.carrierTextView = carrierTextView;
    this.carrierTitleTextView = carrierTitleTextView;
    this.centerGuideline = centerGuideline;
    this.dateTextView = dateTextView;
    this.cardLayout = cardLayout;
    this.fareFamilyLayout = fareFamilyLayout;
    this.fareFamilyTextView = fareFamilyTextView;
    this.flightCardHeader = flightCardHeader;
    this.scheduledDepartureTextView = scheduledDepartureTextView;
    this.scheduledDepartureTitleTextView = scheduledDepartureTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cabinClassTextView;
      TextView cabinClassTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cabinClassTextView == null) {
        break missingId;
      }

      id = R.id.carrierTextView;
      TextView carrierTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carrierTextView == null) {
        break missingId;
      }

      id = R.id.carrierTitleTextView;
      TextView carrierTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carrierTitleTextView == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      // cardLayout is not looked up by ID. It is the root itself cast to ConstraintLayout, so
      // cardLayout and getRoot() return the same object. Because this cast runs partway through, a
      // root of the wrong type throws ClassCastException here, after the first five lookups have
      // succeeded.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      id = R.id.fareFamilyLayout;
      FrameLayout fareFamilyLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fareFamilyLayout == null) {
        break missingId;
      }

      id = R.id.fareFamilyTextView;
      TextView fareFamilyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fareFamilyTextView == null) {
        break missingId;
      }

      // The header is fetched as a plain View, with no cast, and passed to
      // AdditionalInfoBinding.bind. The field keeps the nested binding that call returns, not the
      // view.
      id = R.id.flight_card_header;
      View flightCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (flightCardHeader == null) {
        break missingId;
      }
      // Nothing here catches an exception from the nested bind, so it leaves this method directly
      // and skips the missing-ID path below.
      AdditionalInfoBinding binding_flightCardHeader = AdditionalInfoBinding.bind(flightCardHeader);

      id = R.id.scheduledDepartureTextView;
      TextView scheduledDepartureTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scheduledDepartureTextView == null) {
        break missingId;
      }

      id = R.id.scheduledDepartureTitleTextView;
      TextView scheduledDepartureTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scheduledDepartureTitleTextView == null) {
        break missingId;
      }

      // rootView is cast again here although cardLayout already holds the same cast value. Both
      // constructor arguments therefore refer to one object.
      return new FlightCardBinding((ConstraintLayout) rootView, cabinClassTextView, carrierTextView,
          carrierTitleTextView, centerGuideline, dateTextView, cardLayout, fareFamilyLayout,
          fareFamilyTextView, binding_flightCardHeader, scheduledDepartureTextView,
          scheduledDepartureTitleTextView);
    }
    // This line is reached only through a break, so id is the one whose lookup returned null. For
    // example, it is R.id.fareFamilyLayout when the fare family frame is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
