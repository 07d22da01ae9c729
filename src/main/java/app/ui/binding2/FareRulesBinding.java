/*
 * Inflates a fare rules screen whose LinearLayout root contains one LegFareRulesView, and binds
 * that view by id. Callers either inflate with an optional parent or bind an existing view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gulfair.R;
import pl.droidsonroids.gulfair.feature.booking.payment.rules.LegFareRulesView;

public final class FareRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LegFareRulesView fareRulesView;

  private FareRulesBinding(@NonNull LinearLayout rootView,
      @NonNull LegFareRulesView fareRulesView) {
    this.rootView = rootView;
    this.fareRulesView = fareRulesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. Attaching is
    // done separately, which keeps the returned root as the inflated view rather than the parent.
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.syvovio_fragment_fare_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareRulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fareRulesView;
      LegFareRulesView fareRulesView = ViewBindings.findChildViewById(rootView, id);
      if (fareRulesView == null) {
        break missingId;
      }

      return new FareRulesBinding((LinearLayout) rootView, fareRulesView);
    }
    // Reached when fareRulesView is missing under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
