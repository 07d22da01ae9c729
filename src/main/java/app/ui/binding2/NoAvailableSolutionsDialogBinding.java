/*
 * Inflates or binds a dialog layout with a LinearLayout root and one MaterialButton found by id,
 * giving the caller direct access to that button. Inflation never attaches inside the inflater;
 * the optional addView step attaches afterwards.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.droidsonroids.gulfair.R;

public final class NoAvailableSolutionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton okButton;

  private NoAvailableSolutionsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton okButton) {
    this.rootView = rootView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoAvailableSolutionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the layout file are not
    // applied by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoAvailableSolutionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_available_solutions_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the okButton resource if the button is absent under
   * rootView, and ClassCastException if rootView is not a LinearLayout.
   */
  @NonNull
  public static NoAvailableSolutionsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.okButton;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new NoAvailableSolutionsDialogBinding((LinearLayout) rootView, okButton);
    }
    // id still holds the okButton id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
