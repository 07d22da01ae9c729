/*
 * Binds a LinearLayout holding a primary and a secondary TextView. bind checks the primaryTextView
 * id first, then secondaryTextView, and throws naming the first one it cannot find. It casts the
 * root to LinearLayout only once both views are found.
 */
package booking.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.droidsonroids.quatavel.booking.shared.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrimarySecondaryTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView primaryTextView;

  public final TextView secondaryTextView;

  private PrimarySecondaryTextBinding(LinearLayout rootView, TextView primaryTextView,
      TextView secondaryTextView) {
    this.rootView = rootView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PrimarySecondaryTextBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.primaryTextView;
      TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.secondaryTextView;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      // This throws ClassCastException if rootView is not a LinearLayout, even though both text
      // views were found.
      return new PrimarySecondaryTextBinding((LinearLayout) rootView, primaryTextView,
          secondaryTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
