/*
 * Typed access to a two-text row: BaggageListAdapter inflates one per allowance row, and bind
 * finds both TextViews under the root, throwing on the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.droidsonroids.quatavel.R;

/**
 * Binds passenger_extra_item.
 */
public final class PassengerExtraItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView segmentIataCodesTextView;

  @NonNull
  public final TextView seatNumberOrPieceCountTextView;

  private PassengerExtraItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView segmentIataCodesTextView, @NonNull TextView seatNumberOrPieceCountTextView) {
    this.rootView = rootView;
    this.segmentIataCodesTextView = segmentIataCodesTextView;
    this.seatNumberOrPieceCountTextView = seatNumberOrPieceCountTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerExtraItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerExtraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching waits for the addView below, and
    // BaggageListAdapter passes false so the RecyclerView attaches the row.
    View root = inflater.inflate(R.layout.passenger_extra_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerExtraItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; a break skips the return, leaving id at the one not found.
    missingId: {
      id = R.id.segmentIataCodesTextView;
      TextView segmentIataCodesTextView = ViewBindings.findChildViewById(rootView, id);
      if (segmentIataCodesTextView == null) {
        break missingId;
      }

      id = R.id.seatNumberOrPieceCountTextView;
      TextView seatNumberOrPieceCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (seatNumberOrPieceCountTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PassengerExtraItemBinding((ConstraintLayout) rootView, segmentIataCodesTextView, seatNumberOrPieceCountTextView);
    }
    // Resolves the numeric id to its name, package:id/entry, so the message names
    // seatNumberOrPieceCountTextView when that is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
