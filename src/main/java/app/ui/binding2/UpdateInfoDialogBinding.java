/*
 * Inflates and binds the update info dialog: a LinearLayout root holding one button. inflate
 * builds the root and adds it to parent only when asked. bind finds the button or throws a
 * NullPointerException naming its id.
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


public final class UpdateInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id updateButtonButton, not under an id matching this field's name.
   */
  @NonNull
  public final MaterialButton updateButton;

  private UpdateInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton updateButton) {
    this.rootView = rootView;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_info_dialog, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateInfoDialogBinding bind(@NonNull View rootView) {
    // With only one view to find, the check is inline, and the labeled block used by the other
    // bind methods is not needed.
    int id = R.id.updateButtonButton;
    MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
    if (updateButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new UpdateInfoDialogBinding((LinearLayout) rootView, updateButton);
  }
}
