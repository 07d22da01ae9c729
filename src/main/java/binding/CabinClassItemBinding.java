/*
 * Binds the three text views of a cabin-class list item, with a LinearLayout as root. bind
 * searches the given view for each ID in order and stops at the first one that is absent, throwing
 * with that ID's resource name. There is no inflate here, so callers pass a view that is already
 * inflated.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gulfair.domain.repricer.R;

public final class CabinClassItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cabinClassTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView fareFamilyTextView;

  private CabinClassItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cabinClassTextView, @NonNull TextView dateTextView,
      @NonNull TextView fareFamilyTextView) {
    this.rootView = rootView;
    this.cabinClassTextView = cabinClassTextView;
    this.dateTextView = dateTextView;
    this.fareFamilyTextView = fareFamilyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinClassItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that the error path after the block reports the last ID
    // tried.
    missingId: {
      id = R.id.cabinClassTextView;
      TextView cabinClassTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cabinClassTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.fareFamilyTextView;
      TextView fareFamilyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fareFamilyTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type throws
      // ClassCastException even when all three children exist.
      return new CabinClassItemBinding((LinearLayout) rootView, cabinClassTextView, dateTextView,
          fareFamilyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
