/*
 * Binds a small ConstraintLayout row holding a chevron icon and a label by looking both children
 * up under an already inflated root. There is no inflate method; ManageBookingPaymentBinding calls
 * this bind for its nested fare rules row. A missing child ends in a NullPointerException carrying
 * its resource name. A root that is not a ConstraintLayout fails the cast with ClassCastException
 * once both lookups pass.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gulfair.R;


public final class ChevronLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final TextView dataInputLabel;

  private ChevronLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevronIcon,
      @NonNull TextView dataInputLabel) {
    this.rootView = rootView;
    this.chevronIcon = chevronIcon;
    this.dataInputLabel = dataInputLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChevronLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chevronIcon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.dataInputLabel;
      TextView dataInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (dataInputLabel == null) {
        break missingId;
      }

      // The cast comes last, so when both faults apply the caller sees the missing-id error first.
      return new ChevronLabelBinding((ConstraintLayout) rootView, chevronIcon, dataInputLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
