/*
 * Binds a ConstraintLayout row made of a title TextView, a value TextView and a divider view. bind
 * checks the divider first, then the title, then the value, and throws naming the first missing
 * id. It casts the root to ConstraintLayout once all three are found.
 */
package booking.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.droidsonroids.quatavel.booking.shared.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleValueDividerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * This view is found under the itemDivider id, not an id named divider, so the layout must use
   * itemDivider for it.
   */
  public final View divider;

  public final TextView titleTextView;

  public final TextView valueTextView;

  private TitleValueDividerBinding(ConstraintLayout rootView, View divider, TextView titleTextView,
      TextView valueTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TitleValueDividerBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.itemDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new TitleValueDividerBinding((ConstraintLayout) rootView, divider, titleTextView,
          valueTextView);
    }
    // If the title and value exist but itemDivider does not, the first check fails and the message
    // names itemDivider, not titleTextView.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
