/*
 * Inflates and binds the enrollment abandon dialog layout, a LinearLayout root with a yes button
 * and a no button. The single-argument inflate builds a detached view. The three-argument one
 * inflates without attaching and then optionally adds the result to parent. In both cases the
 * inflated root goes to bind, which finds the two buttons or throws a NullPointerException naming
 * the first absent id.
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


public final class EnrollmentAbandonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton abandonNoButton;

  @NonNull
  public final MaterialButton abandonYesButton;

  private EnrollmentAbandonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton abandonNoButton, @NonNull MaterialButton abandonYesButton) {
    this.rootView = rootView;
    this.abandonNoButton = abandonNoButton;
    this.abandonYesButton = abandonYesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnrollmentAbandonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the inflated root gets no layout params from a container and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnrollmentAbandonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // still returning the layout's own root, which is what bind must receive.
    View root = inflater.inflate(R.layout.enrollment_abandon_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnrollmentAbandonDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.abandonNoButton;
      MaterialButton abandonNoButton = ViewBindings.findChildViewById(rootView, id);
      if (abandonNoButton == null) {
        break missingId;
      }

      id = R.id.abandonYesButton;
      MaterialButton abandonYesButton = ViewBindings.findChildViewById(rootView, id);
      if (abandonYesButton == null) {
        break missingId;
      }

      return new EnrollmentAbandonDialogBinding((LinearLayout) rootView, abandonNoButton, abandonYesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
