/*
 * Binds a ConstraintLayout holding two TextViews, seatNumberOrPieceCountTextView and
 * segmentIataCodesTextView. bind checks them in that order, throws naming the first missing id,
 * and casts the root to ConstraintLayout last.
 */
package booking.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.droidsonroids.quatavel.booking.shared.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SegmentInfoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView seatNumberOrPieceCountTextView;

  public final TextView segmentIataCodesTextView;

  private SegmentInfoBinding(ConstraintLayout rootView, TextView seatNumberOrPieceCountTextView,
      TextView segmentIataCodesTextView) {
    this.rootView = rootView;
    this.seatNumberOrPieceCountTextView = seatNumberOrPieceCountTextView;
    this.segmentIataCodesTextView = segmentIataCodesTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SegmentInfoBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.seatNumberOrPieceCountTextView;
      TextView seatNumberOrPieceCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (seatNumberOrPieceCountTextView == null) {
        break missingId;
      }

      id = R.id.segmentIataCodesTextView;
      TextView segmentIataCodesTextView = ViewBindings.findChildViewById(rootView, id);
      if (segmentIataCodesTextView == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException, after both lookups have
      // succeeded.
      return new SegmentInfoBinding((ConstraintLayout) rootView, seatNumberOrPieceCountTextView,
          segmentIataCodesTextView);
    }
    // If both views are missing, only seatNumberOrPieceCountTextView is named, because the first
    // failed check ends the block.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
