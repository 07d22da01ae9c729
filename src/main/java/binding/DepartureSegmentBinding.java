/*
 * Binds a departure segment row, made of a frame section, a check icon and a date text, all under
 * a ConstraintLayout root. bind looks them up in that fixed order and gives up at the first
 * missing one. If several are absent, the error names only the earliest of them.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gulfair.domain.repricer.R;

public final class DepartureSegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout departureSegmentSection;

  @NonNull
  public final ImageView segmentCheckIcon;

  @NonNull
  public final TextView segmentDateTextView;

  private DepartureSegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout departureSegmentSection, @NonNull ImageView segmentCheckIcon,
      @NonNull TextView segmentDateTextView) {
    this.rootView = rootView;
    this.departureSegmentSection = departureSegmentSection;
    this.segmentCheckIcon = segmentCheckIcon;
    this.segmentDateTextView = segmentDateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartureSegmentBinding bind(@NonNull View rootView) {
    int id;
    // Example: if segmentCheckIcon is missing, id was last set to R.id.segmentCheckIcon, the break
    // skips the constructor and the message ends with that view's resource name.
    // segmentDateTextView is then never looked up.
    missingId: {
      id = R.id.departureSegmentSection;
      FrameLayout departureSegmentSection = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (departureSegmentSection == null) {
        break missingId;
      }

      id = R.id.segmentCheckIcon;
      ImageView segmentCheckIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (segmentCheckIcon == null) {
        break missingId;
      }

      id = R.id.segmentDateTextView;
      TextView segmentDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (segmentDateTextView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type shows up as
      // ClassCastException, not as the missing-ID error.
      return new DepartureSegmentBinding((ConstraintLayout) rootView, departureSegmentSection,
          segmentCheckIcon, segmentDateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
