/*
 * Gives typed access to the seven views of the airport_selection layout: origin and destination
 * code and name text views, their two icons, and a divider. inflate adds the layout's views
 * straight into the given parent and then binds that parent, so the parent becomes the binding's
 * root. bind checks each id in a fixed order and builds the binding only after every view is
 * found.
 */
package booking.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import pl.droidsonroids.quatavel.booking.shared.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AirportSelectionBinding implements ViewBinding {
  /**
   * This is the view passed to bind. When the binding is built through inflate, it is the parent
   * the layout was inflated into, not a view from the layout itself.
   */
  private final View rootView;

  public final TextView destinationAirportCodeTextView;

  public final TextView destinationAirportNameTextView;

  public final ImageView destinationIcon;

  public final View divider;

  public final TextView originAirportCodeTextView;

  public final TextView originAirportNameTextView;

  public final ImageView originIcon;

  private AirportSelectionBinding(View rootView, TextView destinationAirportCodeTextView,
      TextView destinationAirportNameTextView, ImageView destinationIcon, View divider,
      TextView originAirportCodeTextView, TextView originAirportNameTextView, ImageView originIcon) {
    this.rootView = rootView;
    this.destinationAirportCodeTextView = destinationAirportCodeTextView;
    this.destinationAirportNameTextView = destinationAirportNameTextView;
    this.destinationIcon = destinationIcon;
    this.divider = divider;
    this.originAirportCodeTextView = originAirportCodeTextView;
    this.originAirportNameTextView = originAirportNameTextView;
    this.originIcon = originIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent must not be null because the inflated views are attached to it directly. The
   * returned binding is rooted at that parent, which may also hold other children.
   */
  public static AirportSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent fails here with a NullPointerException naming "parent", before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.airport_selection, parent);
    return bind(parent);
  }

  /**
   * Looks up the seven ids under rootView in field order. For example, if the destination views
   * exist but the divider does not, id holds R.id.divider when the block is left.
   */
  public static AirportSelectionBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.destinationAirportCodeTextView;
      TextView destinationAirportCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (destinationAirportCodeTextView == null) {
        break missingId;
      }

      id = R.id.destinationAirportNameTextView;
      TextView destinationAirportNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (destinationAirportNameTextView == null) {
        break missingId;
      }

      id = R.id.destinationIcon;
      ImageView destinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (destinationIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.originAirportCodeTextView;
      TextView originAirportCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (originAirportCodeTextView == null) {
        break missingId;
      }

      id = R.id.originAirportNameTextView;
      TextView originAirportNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (originAirportNameTextView == null) {
        break missingId;
      }

      id = R.id.originIcon;
      ImageView originIcon = ViewBindings.findChildViewById(rootView, id);
      if (originIcon == null) {
        break missingId;
      }

      // This line is reached only when every lookup returned non-null, so no field of the binding
      // is ever null.
      return new AirportSelectionBinding(rootView, destinationAirportCodeTextView, destinationAirportNameTextView,
          destinationIcon, divider, originAirportCodeTextView, originAirportNameTextView, originIcon);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view instead of printing a number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
