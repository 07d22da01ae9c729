/*
 * View binding for the merge layout passengers_tickets. Inflating attaches its views straight into
 * the given parent, and that parent then serves as the root. bind looks up the RecyclerView with
 * id container beneath the root and throws if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.quatavel.R;

/**
 * Binding for the merge layout passengers_tickets; the root is the parent the layout was merged into.
 */
public final class PassengersTicketsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView container;

  private PassengersTicketsBinding(@NonNull View rootView, @NonNull RecyclerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengersTicketsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked by hand because a merge layout cannot be inflated without a parent to merge into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.passengers_tickets, parent);
    return bind(parent);
  }

  @NonNull
  public static PassengersTicketsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      // Without the RecyclerView, the block is left early and the exception below names the
      // missing id.
      if (container == null) {
        break missingId;
      }

      return new PassengersTicketsBinding(rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
