/*
 * Binds a section layout that is inflated straight into a caller-supplied parent and exposes its
 * one text view. Because the inflated content becomes children of the parent, the parent itself
 * serves as the binding's root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gulfair.R;

public final class AdditionalServicesSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView additionalServicesText;

  private AdditionalServicesSectionBinding(@NonNull View rootView,
      @NonNull TextView additionalServicesText) {
    this.rootView = rootView;
    this.additionalServicesText = additionalServicesText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalServicesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because inflate attaches the layout to it and bind then searches it;
    // without it there would be no root to return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    
    inflater.inflate(R.layout.mmb_additional_services_section, parent);
    return bind(parent);
  }

  @NonNull
  public static AdditionalServicesSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.additionalServicesText;
      TextView additionalServicesText = ViewBindings.findChildViewById(rootView, id);
      if (additionalServicesText == null) {
        break missingId;
      }

      return new AdditionalServicesSectionBinding((View) rootView, additionalServicesText);
    }
    // Only reached when additionalServicesText was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
