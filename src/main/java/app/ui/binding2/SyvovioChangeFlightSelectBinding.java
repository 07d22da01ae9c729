/*
 * Binds fragment_syvovio_change_flight_select, a layout whose root is the
 * BookingPriceBreakdownLayout itself. bind performs no ID lookups. It rejects a null root, casts
 * the root, and passes that one instance as both rootView and breakdownLayout, so the two fields
 * always refer to the same view.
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


public final class SyvovioChangeFlightSelectBinding implements ViewBinding {
  @NonNull
  private final BookingPriceBreakdownLayout rootView;

  @NonNull
  public final BookingPriceBreakdownLayout breakdownLayout;

  private SyvovioChangeFlightSelectBinding(@NonNull BookingPriceBreakdownLayout rootView,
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
  public static SyvovioChangeFlightSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyvovioChangeFlightSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it is what bind receives; it is added to parent
    // afterwards only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_syvovio_change_flight_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyvovioChangeFlightSelectBinding bind(@NonNull View rootView) {
    // Needed because a cast of null does not throw; without this check a null root would yield a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only type check: a root that is not a BookingPriceBreakdownLayout fails here with
    // ClassCastException.
    BookingPriceBreakdownLayout breakdownLayout = (BookingPriceBreakdownLayout) rootView;
    return new SyvovioChangeFlightSelectBinding((BookingPriceBreakdownLayout) rootView,
        breakdownLayout);
  }
}
