/*
 * Binds fragment_syvovio_cancel, whose root is itself a BookingPriceBreakdownLayout, so bind does
 * no child lookups. It casts the root once and stores it as both rootView and breakdownLayout.
 * With no IDs to check, the only failures are a null root or a root of another type.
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


public final class SyvovioCancelBinding implements ViewBinding {
  @NonNull
  private final BookingPriceBreakdownLayout rootView;

  @NonNull
  public final BookingPriceBreakdownLayout breakdownLayout;

  private SyvovioCancelBinding(@NonNull BookingPriceBreakdownLayout rootView,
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
  public static SyvovioCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyvovioCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root; it is added to parent only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_syvovio_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyvovioCancelBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a null root from producing
    // a holder whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view type.
    BookingPriceBreakdownLayout breakdownLayout = (BookingPriceBreakdownLayout) rootView;
    return new SyvovioCancelBinding((BookingPriceBreakdownLayout) rootView, breakdownLayout);
  }
}
