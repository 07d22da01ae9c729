/*
 * View binding for a layout whose root is a single TextView. Both inflate overloads end in bind,
 * which casts the root and exposes that same view as the root and as the label.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.droidsonroids.quatavel.R;

/**
 * Binding for airport_list_header_item: the root is the header's TextView itself.
 */
public final class AirportListHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView airportListHeaderLabel;

  private AirportListHeaderItemBinding(@NonNull TextView rootView, @NonNull TextView airportListHeaderLabel) {
    this.rootView = rootView;
    this.airportListHeaderLabel = airportListHeaderLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AirportListHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportListHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, so bind always
    // receives the inflated view itself.
    View root = inflater.inflate(R.layout.airport_list_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportListHeaderItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView fails here with a ClassCastException.
    TextView airportListHeaderLabel = (TextView) rootView;
    return new AirportListHeaderItemBinding(airportListHeaderLabel, airportListHeaderLabel);
  }
}
