/*
 * Binds flight_segment_list_item: inflate builds the row detached, attaches it to parent only when
 * asked, and hands it to bind. bind looks up sixteen children in constructor order and builds the
 * binding from all of them. The first child whose id is missing stops the lookups, and its
 * resource name goes into a NullPointerException. So a layout change that drops or renames any of
 * these ids fails on the first bind, not when a field is used. The fields are final and @NonNull,
 * so a built binding always holds every view.
 */
package pl.droidsonroids.gulfair.domain.mmb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import pl.droidsonroids.quatavel.R;

/**
 * Binds flight_segment_list_item.
 */
public final class FlightSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields match the layout's ids one to one: the departure texts first, then arrival, then
   * flight details, in the order bind fetches them.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView departureTimeText;

  @NonNull
  public final TextView originIataText;

  @NonNull
  public final TextView originAirportNameText;

  @NonNull
  public final TextView arrivalTimeText;

  @NonNull
  public final TextView destinationIataText;

  @NonNull
  public final TextView destinationAirportNameText;

  @NonNull
  public final TextView flightNumberText;

  @NonNull
  public final TextView terminalText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView equipmentText;

  @NonNull
  public final ImageView carrierLogo;

  @NonNull
  public final TextView carrierNameText;

  @NonNull
  public final TextView cabinClassText;

  @NonNull
  public final TextView fareFamilyText;

  @NonNull
  public final MaterialButton calendarButton;

  /**
   * Private, so a binding comes only from bind, which has checked every argument for null first.
   */
  private FlightSegmentBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText, @NonNull TextView departureTimeText, @NonNull TextView originIataText, @NonNull TextView originAirportNameText, @NonNull TextView arrivalTimeText, @NonNull TextView destinationIataText, @NonNull TextView destinationAirportNameText, @NonNull TextView flightNumberText, @NonNull TextView terminalText, @NonNull TextView durationText, @NonNull TextView equipmentText, @NonNull ImageView carrierLogo, @NonNull TextView carrierNameText, @NonNull TextView cabinClassText, @NonNull TextView fareFamilyText, @NonNull MaterialButton calendarButton) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.departureTimeText = departureTimeText;
    this.originIataText = originIataText;
    this.originAirportNameText = originAirportNameText;
    this.arrivalTimeText = arrivalTimeText;
    this.destinationIataText = destinationIataText;
    this.destinationAirportNameText = destinationAirportNameText;
    this.flightNumberText = flightNumberText;
    this.terminalText = terminalText;
    this.durationText = durationText;
    this.equipmentText = equipmentText;
    this.carrierLogo = carrierLogo;
    this.carrierNameText = carrierNameText;
    this.cabinClassText = cabinClassText;
    this.fareFamilyText = fareFamilyText;
    this.calendarButton = calendarButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the row gets no parent layout params and is never attached.
   */
  @NonNull
  public static FlightSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row itself; with a non-null parent, the row
    // still takes that parent's layout params.
    View root = inflater.inflate(R.layout.flight_segment_list_item, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightSegmentBinding bind(@NonNull View rootView) {
    // id holds the id being searched, so after a break it names the missing view for the message
    // below.
    int id;
    missingId: {
      id = R.id.dateText;
      // findChildViewById searches below rootView, so these ids must belong to children, not to
      // the root itself.
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.departureTimeText;
      TextView departureTimeText = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeText == null) {
        break missingId;
      }

      id = R.id.originIataText;
      TextView originIataText = ViewBindings.findChildViewById(rootView, id);
      if (originIataText == null) {
        break missingId;
      }

      id = R.id.originAirportNameText;
      TextView originAirportNameText = ViewBindings.findChildViewById(rootView, id);
      if (originAirportNameText == null) {
        break missingId;
      }

      id = R.id.arrivalTimeText;
      TextView arrivalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeText == null) {
        break missingId;
      }

      id = R.id.destinationIataText;
      TextView destinationIataText = ViewBindings.findChildViewById(rootView, id);
      if (destinationIataText == null) {
        break missingId;
      }

      id = R.id.destinationAirportNameText;
      TextView destinationAirportNameText = ViewBindings.findChildViewById(rootView, id);
      if (destinationAirportNameText == null) {
        break missingId;
      }

      id = R.id.flightNumberText;
      TextView flightNumberText = ViewBindings.findChildViewById(rootView, id);
      if (flightNumberText == null) {
        break missingId;
      }

      id = R.id.terminalText;
      TextView terminalText = ViewBindings.findChildViewById(rootView, id);
      if (terminalText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.equipmentText;
      TextView equipmentText = ViewBindings.findChildViewById(rootView, id);
      if (equipmentText == null) {
        break missingId;
      }

      id = R.id.carrierLogo;
      // The lookup's type comes from the variable, so a view under carrierLogo that is not an
      // ImageView throws ClassCastException here rather than the missing-view error.
      ImageView carrierLogo = ViewBindings.findChildViewById(rootView, id);
      if (carrierLogo == null) {
        break missingId;
      }

      id = R.id.carrierNameText;
      TextView carrierNameText = ViewBindings.findChildViewById(rootView, id);
      if (carrierNameText == null) {
        break missingId;
      }

      id = R.id.cabinClassText;
      TextView cabinClassText = ViewBindings.findChildViewById(rootView, id);
      if (cabinClassText == null) {
        break missingId;
      }

      id = R.id.fareFamilyText;
      TextView fareFamilyText = ViewBindings.findChildViewById(rootView, id);
      if (fareFamilyText == null) {
        break missingId;
      }

      id = R.id.calendarButton;
      // Likewise calendarButton must be a MaterialButton; a plain Button under this id fails with
      // ClassCastException.
      MaterialButton calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      // The arguments follow the constructor's order exactly. Most are TextViews, so two swapped
      // arguments would still compile and bind the wrong views. rootView must be a LinearLayout
      // for the cast.
      return new FlightSegmentBinding((LinearLayout) rootView, dateText, departureTimeText, originIataText, originAirportNameText, arrivalTimeText, destinationIataText, destinationAirportNameText, flightNumberText, terminalText, durationText, equipmentText, carrierLogo, carrierNameText, cabinClassText, fareFamilyText, calendarButton);
    }
    // getResourceName gives the full package:type/name form, e.g. a name ending in id/terminalText
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
