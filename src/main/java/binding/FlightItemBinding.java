/*
 * Binds a flight list item: a check icon, a RecyclerView for segments, and two text views for the
 * total price's currency and value, all under a ConstraintLayout root. bind looks them up in that
 * order and throws naming the first one not found. Only references are stored; nothing here sets
 * an adapter on the RecyclerView or text on the views.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gulfair.domain.repricer.R;

public final class FlightItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flightCheckIcon;

  @NonNull
  public final RecyclerView segmentsRecyclerView;

  @NonNull
  public final TextView totalPriceCurrencyTextView;

  @NonNull
  public final TextView totalPriceValueTextView;

  private FlightItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView flightCheckIcon,
      @NonNull RecyclerView segmentsRecyclerView, @NonNull TextView totalPriceCurrencyTextView,
      @NonNull TextView totalPriceValueTextView) {
    this.rootView = rootView;
    this.flightCheckIcon = flightCheckIcon;
    this.segmentsRecyclerView = segmentsRecyclerView;
    this.totalPriceCurrencyTextView = totalPriceCurrencyTextView;
    this.totalPriceValueTextView = totalPriceValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightItemBinding bind(@NonNull View rootView) {
    int id;
    // All four lookups share one labeled block. A null result breaks out with id still set to the
    // failed ID, and a non-null one falls through to the next lookup.
    missingId: {
      id = R.id.flightCheckIcon;
      ImageView flightCheckIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flightCheckIcon == null) {
        break missingId;
      }

      id = R.id.segmentsRecyclerView;
      // The result is cast to RecyclerView, so a view with this ID of another type throws
      // ClassCastException rather than the missing-ID error.
      RecyclerView segmentsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (segmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.totalPriceCurrencyTextView;
      TextView totalPriceCurrencyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.totalPriceValueTextView;
      TextView totalPriceValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceValueTextView == null) {
        break missingId;
      }

      return new FlightItemBinding((ConstraintLayout) rootView, flightCheckIcon, segmentsRecyclerView,
          totalPriceCurrencyTextView, totalPriceValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
