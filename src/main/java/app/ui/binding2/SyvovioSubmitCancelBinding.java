/*
 * Binds fragment_syvovio_submit_cancel, a layout made of a single BookingPriceBreakdownLayout
 * root. bind does no ID lookups. It guards against null, casts the root, and uses that one
 * instance for both rootView and breakdownLayout. A root of another type makes bind throw
 * ClassCastException.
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


/**
 * Binding for fragment_syvovio_submit_cancel. The root and breakdownLayout are the same instance.
 */
public final class SyvovioSubmitCancelBinding implements ViewBinding {
  @NonNull
  private final BookingPriceBreakdownLayout rootView;

  @NonNull
  public final BookingPriceBreakdownLayout breakdownLayout;

  private SyvovioSubmitCancelBinding(@NonNull BookingPriceBreakdownLayout rootView,
      @NonNull BookingPriceBreakdownLayout breakdownLayout) {
    this.rootView = rootView;
    this.breakdownLayout = breakdownLayout;
  }

  @Override
  @NonNull
  public BookingPriceBreakdownLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyvovioSubmitCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyvovioSubmitCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's root; it is attached to parent
    // afterwards only on request, requiring a non-null parent.
    View root = inflater.inflate(R.layout.fragment_syvovio_submit_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyvovioSubmitCancelBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and produce a holder whose two fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The sole check that the layout's root has the expected type.
    BookingPriceBreakdownLayout breakdownLayout = (BookingPriceBreakdownLayout) rootView;
    return new SyvovioSubmitCancelBinding((BookingPriceBreakdownLayout) rootView, breakdownLayout);
  }
}
