/*
 * Binds a Spinner and its label TextView from spinner_label_layout. inflate adds the layout's
 * views into a non-null parent and binds that parent, so the parent is the root. bind checks the
 * spinner id before the label id and throws naming the first one missing.
 */
package booking.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Objects;

import pl.droidsonroids.quatavel.booking.shared.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpinnerLabelBinding implements ViewBinding {
  private final View rootView;

  /**
   * bind only locates the Spinner. Its items and selection handling are left to the caller.
   */
  public final Spinner spinner;

  public final TextView spinnerLabel;

  private SpinnerLabelBinding(View rootView, Spinner spinner, TextView spinnerLabel) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.spinnerLabel = spinnerLabel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SpinnerLabelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.spinner_label_layout, parent);
    return bind(parent);
  }

  public static SpinnerLabelBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerLabel;
      TextView spinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLabel == null) {
        break missingId;
      }

      // There is no cast, so any View that contains both ids can serve as the root.
      return new SpinnerLabelBinding(rootView, spinner, spinnerLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
