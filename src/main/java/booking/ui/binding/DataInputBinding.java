/*
 * Gives typed access to the chevron icon, label and value views of the data_input layout. inflate
 * adds those views directly into a non-null parent and binds against that parent, so getRoot
 * returns the parent. bind on its own checks the three ids in order and throws for the first one
 * that is missing.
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

public final class DataInputBinding implements ViewBinding {
  private final View rootView;

  public final ImageView chevronIcon;

  public final TextView dataInputLabel;

  public final TextView dataInputValue;

  private DataInputBinding(View rootView, ImageView chevronIcon, TextView dataInputLabel,
      TextView dataInputValue) {
    this.rootView = rootView;
    this.chevronIcon = chevronIcon;
    this.dataInputLabel = dataInputLabel;
    this.dataInputValue = dataInputValue;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The inflated views join whatever the parent already holds, and the binding tracks only these
   * three.
   */
  public static DataInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.data_input, parent);
    return bind(parent);
  }

  public static DataInputBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chevronIcon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.dataInputLabel;
      TextView dataInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (dataInputLabel == null) {
        break missingId;
      }

      id = R.id.dataInputValue;
      TextView dataInputValue = ViewBindings.findChildViewById(rootView, id);
      if (dataInputValue == null) {
        break missingId;
      }

      // There is no cast here, so rootView can be any View that contains the three ids.
      return new DataInputBinding(rootView, chevronIcon, dataInputLabel, dataInputValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
