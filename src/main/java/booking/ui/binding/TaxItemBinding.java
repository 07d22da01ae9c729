/*
 * Gives typed fields for a tax row's three views. inflate builds tax_item and passes its root to
 * bind, which looks each view up under that root and throws on the first one absent. The binding
 * then holds the root and all three views.
 */
package booking.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.droidsonroids.quatavel.booking.shared.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for tax_item: a tax name, its amount and the divider below them.
 */
public final class TaxItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleTextView;

  public final TextView valueTextView;

  public final View taxItemDivider;

  private TaxItemBinding(ConstraintLayout rootView, TextView titleTextView, TextView valueTextView,
      View taxItemDivider) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
    this.taxItemDivider = taxItemDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TaxItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used for layout params only; attaching is done separately
    // by addView.
    View root = inflater.inflate(R.layout.tax_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All three views are required; rootView must be the layout's ConstraintLayout.
   */
  public static TaxItemBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run title, value, divider; that order decides which id the error names when
    // several are missing.
    missingId: {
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

      id = R.id.taxItemDivider;
      // The divider is looked up as a plain View, so any view type with this id is accepted.
      View taxItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (taxItemDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TaxItemBinding((ConstraintLayout) rootView, titleTextView, valueTextView,
          taxItemDivider);
    }
    // This line is reached only through break, naming the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
