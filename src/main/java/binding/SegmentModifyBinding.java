/*
 * Binds the segment modification form, under a LinearLayout root. The form has an airport
 * selection view, a departure date input layout and a cabin class choice view, each of a custom
 * view type. bind expects all three in the inflated tree and reports the first missing one by
 * resource name.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gulfair.domain.repricer.R;
import pl.droidsonroids.quatavel.feature.booking.DataInputLayout;
import pl.droidsonroids.quatavel.feature.syvovio.change.segmentmodify.SegmentCabinClassChoiceView;
import pl.droidsonroids.quatavel.view.AirportSelectionView;

public final class SegmentModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AirportSelectionView airportSelectionView;

  @NonNull
  public final DataInputLayout departureDateLayout;

  @NonNull
  public final SegmentCabinClassChoiceView segmentCabinClassChoiceView;

  private SegmentModifyBinding(@NonNull LinearLayout rootView,
      @NonNull AirportSelectionView airportSelectionView,
      @NonNull DataInputLayout departureDateLayout,
      @NonNull SegmentCabinClassChoiceView segmentCabinClassChoiceView) {
    this.rootView = rootView;
    this.airportSelectionView = airportSelectionView;
    this.departureDateLayout = departureDateLayout;
    this.segmentCabinClassChoiceView = segmentCabinClassChoiceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentModifyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from the airport selector to the departure date to the cabin class choice. If
    // both the date layout and the choice view are missing, the message names only the date
    // layout, because the break happens before the choice view is looked up.
    missingId: {
      id = R.id.airportSelectionView;
      AirportSelectionView airportSelectionView = (AirportSelectionView) ViewBindings.findChildViewById(rootView, id);
      if (airportSelectionView == null) {
        break missingId;
      }

      id = R.id.departureDateLayout;
      DataInputLayout departureDateLayout = (DataInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (departureDateLayout == null) {
        break missingId;
      }

      id = R.id.segmentCabinClassChoiceView;
      SegmentCabinClassChoiceView segmentCabinClassChoiceView = (SegmentCabinClassChoiceView) ViewBindings.findChildViewById(rootView, id);
      if (segmentCabinClassChoiceView == null) {
        break missingId;
      }

      // Only references are kept. The custom views stay as inflation built them, and no listeners
      // or state are set here.
      return new SegmentModifyBinding((LinearLayout) rootView, airportSelectionView,
          departureDateLayout, segmentCabinClassChoiceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
