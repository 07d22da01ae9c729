/*
 * Binds a ConstraintLayout that combines a base amount row, a fee section and a tax section, each
 * with its own title, value and divider views, plus a Group and two CheckBox chevrons. There is no
 * inflate method, so callers inflate the layout themselves and pass its root to bind. bind checks
 * every id in a fixed order, throws on the first missing one, and only then casts the root to
 * ConstraintLayout.
 */
package booking.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import pl.droidsonroids.quatavel.booking.shared.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds thirteen views inside a ConstraintLayout root. The tax views use the same ids as
 * TaxBreakdownBinding, and the fee views and belraVexChevron use the same ids as
 * FeeBreakdownBinding.
 */
public final class BelraVexBinding implements ViewBinding {
  /**
   * This field is typed as ConstraintLayout, so getRoot returns that type and callers can use it
   * without a cast.
   */
  private final ConstraintLayout rootView;

  public final TextView baseAmountTextView;

  public final View baseSectionDivider;

  public final TextView baseTitleTextView;

  public final CheckBox belraVexChevron;

  /**
   * This is a ConstraintLayout Group. Setting its visibility applies to every view it references,
   * so one call shows or hides that whole set of views.
   */
  public final Group belraVexDetailsGroup;

  public final View feeSectionDivider;

  public final TextView feeTitleTextView;

  public final TextView feeValueTextView;

  public final CheckBox taxBreakdownChevron;

  /**
   * bind only finds this view. Like any RecyclerView, it shows no rows until the caller sets a
   * layout manager and an adapter.
   */
  public final RecyclerView taxRecyclerView;

  public final View taxSectionDivider;

  public final TextView taxSectionPriceTextView;

  public final TextView taxSectionTitleTextView;

  private BelraVexBinding(ConstraintLayout rootView, TextView baseAmountTextView,
      View baseSectionDivider, TextView baseTitleTextView, CheckBox belraVexChevron,
      Group belraVexDetailsGroup, View feeSectionDivider, TextView feeTitleTextView,
      TextView feeValueTextView, CheckBox taxBreakdownChevron, RecyclerView taxRecyclerView,
      View taxSectionDivider, TextView taxSectionPriceTextView, TextView taxSectionTitleTextView) {
    this.rootView = rootView;
    this.baseAmountTextView = baseAmountTextView;
    this.baseSectionDivider = baseSectionDivider;
    this.baseTitleTextView = baseTitleTextView;
    this.belraVexChevron = belraVexChevron;
    this.belraVexDetailsGroup = belraVexDetailsGroup;
    this.feeSectionDivider = feeSectionDivider;
    this.feeTitleTextView = feeTitleTextView;
    this.feeValueTextView = feeValueTextView;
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

  /**
   * rootView must be the layout's ConstraintLayout. The lookups accept any View, but the cast at
   * construction throws ClassCastException for any other type, and only after all thirteen lookups
   * have passed.
   */
  public static BelraVexBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.baseAmountTextView;
      TextView baseAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (baseAmountTextView == null) {
        break missingId;
      }

      id = R.id.baseSectionDivider;
      View baseSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (baseSectionDivider == null) {
        break missingId;
      }

      id = R.id.baseTitleTextView;
      TextView baseTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleTextView == null) {
        break missingId;
      }

      id = R.id.belraVexChevron;
      CheckBox belraVexChevron = ViewBindings.findChildViewById(rootView, id);
      if (belraVexChevron == null) {
        break missingId;
      }

      id = R.id.belraVexDetailsGroup;
      Group belraVexDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (belraVexDetailsGroup == null) {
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

      // This is a second CheckBox, separate from belraVexChevron, so each can be held on its
      // own.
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

      // The cast comes last, so a missing view is reported before a wrong root type would be.
      return new BelraVexBinding((ConstraintLayout) rootView, baseAmountTextView,
          baseSectionDivider, baseTitleTextView, belraVexChevron, belraVexDetailsGroup,
          feeSectionDivider, feeTitleTextView, feeValueTextView, taxBreakdownChevron, taxRecyclerView,
          taxSectionDivider, taxSectionPriceTextView, taxSectionTitleTextView);
    }
    // For example, if every view through feeValueTextView is found but taxBreakdownChevron is not,
    // id still holds R.id.taxBreakdownChevron here and the message names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
