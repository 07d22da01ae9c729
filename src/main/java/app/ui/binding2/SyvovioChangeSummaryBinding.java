/*
 * Binds fragment_syvovio_change_summary, whose root view is a BookingPriceBreakdownLayout. bind
 * looks up no children. It only checks for null and casts the root, so the holder exposes one view
 * through two names. A caller passing any other root type gets ClassCastException from bind.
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
 * Binding for fragment_syvovio_change_summary. breakdownLayout and getRoot() refer to the same
 * root instance.
 */
public final class SyvovioChangeSummaryBinding implements ViewBinding {
  @NonNull
  private final BookingPriceBreakdownLayout rootView;

  @NonNull
  public final BookingPriceBreakdownLayout breakdownLayout;

  private SyvovioChangeSummaryBinding(@NonNull BookingPriceBreakdownLayout rootView,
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
  public static SyvovioChangeSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyvovioChangeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root rather than parent; the root is attached only when
    // attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.fragment_syvovio_change_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyvovioChangeSummaryBinding bind(@NonNull View rootView) {
    // A cast of null would pass, so this explicit check is what ensures the stored fields are
    // never null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only validation of the root's type; no lookup by ID takes place.
    BookingPriceBreakdownLayout breakdownLayout = (BookingPriceBreakdownLayout) rootView;
    return new SyvovioChangeSummaryBinding((BookingPriceBreakdownLayout) rootView,
        breakdownLayout);
  }
}
