/*
 * Binds the same three ids as TitleValueDividerBinding (itemDivider, titleTextView and
 * valueTextView) under a ConstraintLayout root, so either class can bind a view that holds them.
 * bind checks them in that order, throws naming the first missing one, and casts the root last.
 */
package booking.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.droidsonroids.quatavel.booking.shared.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleValueRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * This view is looked up by itemDivider, so the field name and the id differ.
   */
  public final View divider;

  public final TextView titleTextView;

  public final TextView valueTextView;

  private TitleValueRowBinding(ConstraintLayout rootView, View divider, TextView titleTextView,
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

  public static TitleValueRowBinding bind(View rootView) {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups have succeeded.
      return new TitleValueRowBinding((ConstraintLayout) rootView, divider, titleTextView,
          valueTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
