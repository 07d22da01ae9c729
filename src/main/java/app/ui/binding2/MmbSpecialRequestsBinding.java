/*
 * Wraps the special requests layout so callers get typed views instead of doing ID lookups
 * themselves. inflate loads fragment_mmb_special_requests and hands its root to bind. bind finds
 * the two impaired switches, the name text, the meals list and the wheelchair spinner by ID, then
 * stores them in final fields. Callers either inflate through this class or pass an already
 * inflated root to bind. Either way, each field is set once, and a layout lacking any expected ID
 * makes bind throw rather than return a partly filled holder.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.quatavel.R;
import pl.droidsonroids.quatavel.feature.booking.SpinnerLabelLayout;


public final class MmbSpecialRequestsBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy and the value getRoot returns; bind stores this same object in
   * rootLayout as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat hearingImpairedSwitch;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView passengerNameTextView;

  @NonNull
  public final RecyclerView specialMealsRecyclerView;

  @NonNull
  public final SwitchCompat visuallyImpairedSwitch;

  @NonNull
  public final SpinnerLabelLayout wheelchairOptionSpinner;

  private MmbSpecialRequestsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat hearingImpairedSwitch, @NonNull LinearLayout rootLayout,
      @NonNull TextView passengerNameTextView, @NonNull RecyclerView specialMealsRecyclerView,
      @NonNull SwitchCompat visuallyImpairedSwitch,
      @NonNull SpinnerLabelLayout wheelchairOptionSpinner) {
    this.rootView = rootView;
    this.hearingImpairedSwitch = hearingImpairedSwitch;
    this.rootLayout = rootLayout;
    this.passengerNameTextView = passengerNameTextView;
    this.specialMealsRecyclerView = specialMealsRecyclerView;
    this.visuallyImpairedSwitch = visuallyImpairedSwitch;
    this.wheelchairOptionSpinner = wheelchairOptionSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmbSpecialRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmbSpecialRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, but returns
    // the layout's own root rather than parent. When attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_mmb_special_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmbSpecialRequestsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its resource ID into id before searching, so a break out of this labeled
    // block leaves id naming the first view not found.
    missingId: {
      id = R.id.hearingImpairedSwitch;
      SwitchCompat hearingImpairedSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (hearingImpairedSwitch == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, with no lookup. A root that is not a LinearLayout
      // fails here with ClassCastException instead of taking the missing-ID path.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.passengerNameTextView;
      TextView passengerNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passengerNameTextView == null) {
        break missingId;
      }

      id = R.id.specialMealsRecyclerView;
      RecyclerView specialMealsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (specialMealsRecyclerView == null) {
        break missingId;
      }

      id = R.id.visuallyImpairedSwitch;
      SwitchCompat visuallyImpairedSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (visuallyImpairedSwitch == null) {
        break missingId;
      }

      id = R.id.wheelchairOptionSpinner;
      SpinnerLabelLayout wheelchairOptionSpinner = (SpinnerLabelLayout) ViewBindings.findChildViewById(rootView, id);
      if (wheelchairOptionSpinner == null) {
        break missingId;
      }

      return new MmbSpecialRequestsBinding((LinearLayout) rootView, hearingImpairedSwitch,
          rootLayout, passengerNameTextView, specialMealsRecyclerView, visuallyImpairedSwitch,
          wheelchairOptionSpinner);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its package:type/entry
    // name, so the exception message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
