/*
 * Gives typed fields for the views of one special meal row. inflate builds the layout and passes
 * its root to bind, which finds each required child under that root in a fixed order and throws on
 * the first one that is absent. The resulting binding keeps the root and the four children it
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.droidsonroids.quatavel.R;
import pl.droidsonroids.quatavel.feature.booking.SpinnerLabelLayout;

/**
 * Binds mmb_segment_special_meal_item.
 */
public final class WelsaTroItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView originAirportText;

  @NonNull
  public final TextView destinationAirportText;

  @NonNull
  public final SpinnerLabelLayout welsaTroSelector;

  @NonNull
  public final ComposeView preorderMealLinkSection;

  private WelsaTroItemBinding(@NonNull LinearLayout rootView, @NonNull TextView originAirportText, @NonNull TextView destinationAirportText, @NonNull SpinnerLabelLayout welsaTroSelector, @NonNull ComposeView preorderMealLinkSection) {
    this.rootView = rootView;
    this.originAirportText = originAirportText;
    this.destinationAirportText = destinationAirportText;
    this.welsaTroSelector = welsaTroSelector;
    this.preorderMealLinkSection = preorderMealLinkSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelsaTroItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelsaTroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching, with parent used only to build layout params;
    // attaching is a separate addView.
    View root = inflater.inflate(R.layout.mmb_segment_special_meal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelsaTroItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the error below, with id still holding the id
    // just searched for.
    missingId: {
      id = R.id.originAirportText;
      TextView originAirportText = ViewBindings.findChildViewById(rootView, id);
      if (originAirportText == null) {
        break missingId;
      }

      id = R.id.destinationAirportText;
      TextView destinationAirportText = ViewBindings.findChildViewById(rootView, id);
      if (destinationAirportText == null) {
        break missingId;
      }

      id = R.id.welsaTroSelector;
      SpinnerLabelLayout welsaTroSelector = ViewBindings.findChildViewById(rootView, id);
      if (welsaTroSelector == null) {
        break missingId;
      }

      id = R.id.preorderMealLinkSection;
      ComposeView preorderMealLinkSection = ViewBindings.findChildViewById(rootView, id);
      if (preorderMealLinkSection == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all four
      // children were found.
      return new WelsaTroItemBinding((LinearLayout) rootView, originAirportText, destinationAirportText, welsaTroSelector, preorderMealLinkSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id's full name, package:id/entry, for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
