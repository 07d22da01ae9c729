/*
 * Gives callers typed, non-null references to an airline spinner, a number entry field with its
 * TextInputLayout, and a passenger name text, all found inside a newly inflated or existing tree.
 * inflate creates the tree and delegates to bind. bind mixes its id lookups with the root cast and
 * builds the object only after every step succeeds. Callers then read the public final fields
 * directly.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.droidsonroids.quatavel.R;
import pl.droidsonroids.quatavel.feature.booking.SpinnerLabelLayout;

/**
 * Binds fragment_mmb_privovik. The root must be a LinearLayout, and four views are looked up by
 * id.
 */
public final class MmbPrivovikBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinnerLabelLayout airlineOptionSpinner;

  /**
   * Holds the root again, not a child; bind assigns it from the same cast that produces rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText mmbPrivovikNumberInputEditText;

  @NonNull
  public final TextInputLayout mmbPrivovikNumberInputLayout;

  @NonNull
  public final TextView passengerNameText;

  /**
   * Private, and only bind calls it. airlineOptionSpinner comes before container here, mirroring
   * the order of steps in bind.
   */
  private MmbPrivovikBinding(@NonNull LinearLayout rootView,
      @NonNull SpinnerLabelLayout airlineOptionSpinner, @NonNull LinearLayout container,
      @NonNull TextInputEditText mmbPrivovikNumberInputEditText,
      @NonNull TextInputLayout mmbPrivovikNumberInputLayout,
      @NonNull TextView passengerNameText) {
    this.rootView = rootView;
    this.airlineOptionSpinner = airlineOptionSpinner;
    this.container = container;
    this.mmbPrivovikNumberInputEditText = mmbPrivovikNumberInputEditText;
    this.mmbPrivovikNumberInputLayout = mmbPrivovikNumberInputLayout;
    this.passengerNameText = passengerNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmbPrivovikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmbPrivovikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is added to it by addView when asked, so
    // bind always gets the inflated LinearLayout.
    View root = inflater.inflate(R.layout.fragment_mmb_privovik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmbPrivovikBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The spinner is checked before the root is cast. A non-LinearLayout root that lacks this
      // child reports the missing spinner id. One that has the child fails on the cast below with
      // a ClassCastException.
      id = R.id.airlineOptionSpinner;
      SpinnerLabelLayout airlineOptionSpinner = (SpinnerLabelLayout) ViewBindings.findChildViewById(rootView, id);
      if (airlineOptionSpinner == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.mmbPrivovikNumberInputEditText;
      TextInputEditText mmbPrivovikNumberInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (mmbPrivovikNumberInputEditText == null) {
        break missingId;
      }

      id = R.id.mmbPrivovikNumberInputLayout;
      TextInputLayout mmbPrivovikNumberInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (mmbPrivovikNumberInputLayout == null) {
        break missingId;
      }

      // The id ends in TextView while the field drops that suffix. If the layout id is renamed,
      // update this constant, not the field.
      id = R.id.passengerNameTextView;
      TextView passengerNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passengerNameText == null) {
        break missingId;
      }

      // Reached only after the spinner, the root cast and all three later lookups have succeeded,
      // so no public field can be null.
      return new MmbPrivovikBinding((LinearLayout) rootView, airlineOptionSpinner, container,
          mmbPrivovikNumberInputEditText, mmbPrivovikNumberInputLayout, passengerNameText);
    }
    // id holds the last lookup tried, which is the one that returned null. The message then ends
    // in that view's entry name, such as id/passengerNameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
