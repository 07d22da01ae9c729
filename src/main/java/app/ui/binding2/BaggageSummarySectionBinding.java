/*
 * Binds a baggage summary section that is inflated directly into its parent and exposes one
 * RecyclerView for passenger information. inflate attaches the layout to the parent and then binds
 * the parent, so getRoot returns the parent rather than a separately inflated view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gulfair.R;

public final class BaggageSummarySectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView passengersInformationRecyclerView;

  private BaggageSummarySectionBinding(@NonNull View rootView,
      @NonNull RecyclerView passengersInformationRecyclerView) {
    this.rootView = rootView;
    this.passengersInformationRecyclerView = passengersInformationRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaggageSummarySectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first, since the layout is attached to parent and parent becomes the root passed to
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    
    inflater.inflate(R.layout.mmb_baggage_summary_section, parent);
    return bind(parent);
  }

  @NonNull
  public static BaggageSummarySectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView may sit at any depth under the root. If it is absent, control leaves the
      // block and the exception below names its resource.
      id = R.id.passengersInformationRecyclerView;
      RecyclerView passengersInformationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (passengersInformationRecyclerView == null) {
        break missingId;
      }

      return new BaggageSummarySectionBinding((View) rootView, passengersInformationRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
