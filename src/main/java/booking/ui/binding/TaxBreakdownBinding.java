/*
 * Binds the tax section layout: a CheckBox chevron, a RecyclerView for tax rows, a divider, and
 * price and title text views. Callers inflate the layout themselves and pass its root to bind.
 * bind checks the five ids in a fixed order, throws naming the first missing one, and then casts
 * the root to ConstraintLayout.
 */
package booking.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import pl.droidsonroids.quatavel.booking.shared.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaxBreakdownBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox taxBreakdownChevron;

  /**
   * This view shows no rows until the caller gives it a layout manager and an adapter.
   */
  public final RecyclerView taxRecyclerView;

  public final View taxSectionDivider;

  public final TextView taxSectionPriceTextView;

  public final TextView taxSectionTitleTextView;

  private TaxBreakdownBinding(ConstraintLayout rootView, CheckBox taxBreakdownChevron,
      RecyclerView taxRecyclerView, View taxSectionDivider, TextView taxSectionPriceTextView,
      TextView taxSectionTitleTextView) {
    this.rootView = rootView;
    this.taxBreakdownChevron = taxBreakdownChevron;
    this.taxRecyclerView = taxRecyclerView;
    this.taxSectionDivider = taxSectionDivider;
    this.taxSectionPriceTextView = taxSectionPriceTextView;
    this.taxSectionTitleTextView = taxSectionTitleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TaxBreakdownBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.taxBreakdownChevron;
      CheckBox taxBreakdownChevron = ViewBindings.findChildViewById(rootView, id);
      if (taxBreakdownChevron == null) {
        break missingId;
      }

      id = R.id.taxRecyclerView;
      RecyclerView taxRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taxRecyclerView == null) {
        break missingId;
      }

      id = R.id.taxSectionDivider;
      View taxSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (taxSectionDivider == null) {
        break missingId;
      }

      id = R.id.taxSectionPriceTextView;
      TextView taxSectionPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (taxSectionPriceTextView == null) {
        break missingId;
      }

      id = R.id.taxSectionTitleTextView;
      TextView taxSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (taxSectionTitleTextView == null) {
        break missingId;
      }

      // Casting last means a missing view is reported before a wrong root type. A root that is not
      // a ConstraintLayout throws ClassCastException here.
      return new TaxBreakdownBinding((ConstraintLayout) rootView, taxBreakdownChevron, taxRecyclerView,
          taxSectionDivider, taxSectionPriceTextView, taxSectionTitleTextView);
    }
    // For example, with the chevron and RecyclerView found but taxSectionDivider missing, the
    // third check breaks and the message names that divider's id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
