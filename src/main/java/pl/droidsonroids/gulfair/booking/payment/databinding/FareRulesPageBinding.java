/*
 * Wraps fare_rules_page: inflate builds the page detached and adds it to parent only on request,
 * and bind fetches the RecyclerView and the empty-state TextView. Binding fails with a
 * NullPointerException that names the first missing id. The binding only exposes the views;
 * filling the list and choosing whether the list or the empty text shows is left to its users.
 */
package pl.droidsonroids.gulfair.booking.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gulfair.booking.payment.R;

/**
 * Binding for fare_rules_page: the fare rules list of one leg and the text shown when it is empty.
 */
public final class FareRulesPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView legFareRulesRecyclerView;

  @NonNull
  public final TextView fareRulesEmptyView;

  private FareRulesPageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView legFareRulesRecyclerView, @NonNull TextView fareRulesEmptyView) {
    this.rootView = rootView;
    this.legFareRulesRecyclerView = legFareRulesRecyclerView;
    this.fareRulesEmptyView = fareRulesEmptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareRulesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params without attaching
    // it; the return is the page, not parent.
    View root = inflater.inflate(R.layout.fare_rules_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareRulesPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.legFareRulesRecyclerView;
      // The generic lookup takes its type from the variable, so a view of another class under this
      // id throws ClassCastException, not the missing-id error.
      RecyclerView legFareRulesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (legFareRulesRecyclerView == null) {
        break missingId;
      }

      id = R.id.fareRulesEmptyView;
      TextView fareRulesEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (fareRulesEmptyView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so the layout's root must be one.
      return new FareRulesPageBinding((FrameLayout) rootView, legFareRulesRecyclerView,
          fareRulesEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
