/*
 * Wraps a fragment_mmb_extra_baggage tree whose root is itself a BookingPriceBreakdownLayout, so
 * no child lookups are needed. inflate builds the tree and passes it to bind. bind casts the root
 * and exposes it through both getRoot and the public priceBreakdownLayout field, and both refer to
 * the same object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.droidsonroids.quatavel.R;
import pl.droidsonroids.quatavel.feature.booking.BookingPriceBreakdownLayout;

public final class MmbExtraBaggageBinding implements ViewBinding {
  @NonNull
  private final BookingPriceBreakdownLayout rootView;

  @NonNull
  public final BookingPriceBreakdownLayout priceBreakdownLayout;

  private MmbExtraBaggageBinding(@NonNull BookingPriceBreakdownLayout rootView,
      @NonNull BookingPriceBreakdownLayout priceBreakdownLayout) {
    this.rootView = rootView;
    this.priceBreakdownLayout = priceBreakdownLayout;
  }

  @Override
  @NonNull
  public BookingPriceBreakdownLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmbExtraBaggageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmbExtraBaggageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means bind always receives the new root, never
    // the parent.
    View root = inflater.inflate(R.layout.fragment_mmb_extra_baggage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmbExtraBaggageBinding bind(@NonNull View rootView) {
    // This binder has no child search that would fail first on a null root, so it checks the
    // argument itself. A null root throws a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws a ClassCastException here. That is the only way bind can
    // fail for a non-null root.
    BookingPriceBreakdownLayout priceBreakdownLayout = (BookingPriceBreakdownLayout) rootView;

    return new MmbExtraBaggageBinding((BookingPriceBreakdownLayout) rootView, priceBreakdownLayout);
  }
}
