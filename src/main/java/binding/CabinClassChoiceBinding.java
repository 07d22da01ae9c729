/*
 * Holds typed references to the economy and falconGold radio buttons of the cabin-class choice
 * layout. inflate adds the layout's views to the given parent and then binds against that parent,
 * so the parent becomes the root. bind alone works on any tree that already holds both buttons,
 * and it fails with the name of the first ID it cannot find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gulfair.domain.repricer.R;

public final class CabinClassChoiceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatRadioButton economyButton;

  @NonNull
  public final AppCompatRadioButton falconGoldButton;

  private CabinClassChoiceBinding(@NonNull View rootView,
      @NonNull AppCompatRadioButton economyButton,
      @NonNull AppCompatRadioButton falconGoldButton) {
    this.rootView = rootView;
    this.economyButton = economyButton;
    this.falconGoldButton = falconGoldButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinClassChoiceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path. id always holds the
    // ID being looked up, so if only economyButton is found, the message names falconGoldButton.
    missingId: {
      id = R.id.economyButton;
      AppCompatRadioButton economyButton = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (economyButton == null) {
        break missingId;
      }

      id = R.id.falconGoldButton;
      AppCompatRadioButton falconGoldButton = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (falconGoldButton == null) {
        break missingId;
      }

      return new CabinClassChoiceBinding(rootView, economyButton, falconGoldButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CabinClassChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to that parent,
    // which is why the parent is passed to bind.
    inflater.inflate(R.layout.segment_cabin_class_choice_view, parent);
    return bind(parent);
  }
}
