/*
 * Binds the fee section layout: a CheckBox chevron, a divider, title and value text views, and a
 * RecyclerView for seat rows. Callers inflate the layout themselves and pass its root to bind.
 * bind looks up the five ids in order, throws naming the first id it cannot find, and then casts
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

public final class FeeBreakdownBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox belraVexChevron;

  public final View feeSectionDivider;

  public final TextView feeTitleTextView;

  public final TextView feeValueTextView;

  /**
   * This is the only view here whose id BelraVexBinding does not also read. It shows no rows until
   * the caller sets a layout manager and an adapter.
   */
  public final RecyclerView seatsRecyclerView;

  private FeeBreakdownBinding(ConstraintLayout rootView, CheckBox belraVexChevron,
      View feeSectionDivider, TextView feeTitleTextView, TextView feeValueTextView,
      RecyclerView seatsRecyclerView) {
    this.rootView = rootView;
    this.belraVexChevron = belraVexChevron;
    this.feeSectionDivider = feeSectionDivider;
    this.feeTitleTextView = feeTitleTextView;
    this.feeValueTextView = feeValueTextView;
    this.seatsRecyclerView = seatsRecyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FeeBreakdownBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The chevron uses the belraVexChevron id, the same one BelraVexBinding uses.
      id = R.id.belraVexChevron;
      CheckBox belraVexChevron = ViewBindings.findChildViewById(rootView, id);
      if (belraVexChevron == null) {
        break missingId;
      }

      id = R.id.feeSectionDivider;
      View feeSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (feeSectionDivider == null) {
        break missingId;
      }

      id = R.id.feeTitleTextView;
      TextView feeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (feeTitleTextView == null) {
        break missingId;
      }

      id = R.id.feeValueTextView;
      TextView feeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (feeValueTextView == null) {
        break missingId;
      }

      id = R.id.seatsRecyclerView;
      RecyclerView seatsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (seatsRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and it runs only
      // after all five views were found.
      return new FeeBreakdownBinding((ConstraintLayout) rootView, belraVexChevron,
          feeSectionDivider, feeTitleTextView, feeValueTextView, seatsRecyclerView);
    }
    // For example, with the chevron and divider present but feeTitleTextView missing, the third
    // check breaks and the message names R.id.feeTitleTextView.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
