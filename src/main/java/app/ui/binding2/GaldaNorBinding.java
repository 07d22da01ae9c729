/*
 * Wraps an inflated fragment_mmb_search view tree: a ScrollView root that holds a last-name field,
 * a PNR field, the TextInputLayouts around them and a search button. A caller gets an instance in
 * one of two ways. It can call inflate, which builds the tree from the layout and hands it to
 * bind, or it can call bind on a tree it already has. bind finds each child by id and creates the
 * object only after all five lookups return non-null, so a caller never sees an instance with a
 * null public field. A missing child makes bind throw instead of returning a partial binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.droidsonroids.quatavel.R;

public final class GaldaNorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final TextInputEditText pnrInput;

  @NonNull
  public final TextInputLayout pnrInputLayout;

  @NonNull
  public final MaterialButton searchBookingButton;

  /**
   * Private, so bind is the only way to create an instance. The two TextInputEditText parameters
   * share a type, and so do the two TextInputLayout parameters, so swapping a pair in bind's call
   * would still compile and bind the wrong views. Keep the parameter order and the argument order
   * in step.
   */
  private GaldaNorBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText lastNameInput, @NonNull TextInputLayout lastNameInputLayout,
      @NonNull TextInputEditText pnrInput, @NonNull TextInputLayout pnrInputLayout,
      @NonNull MaterialButton searchBookingButton) {
    this.rootView = rootView;
    this.lastNameInput = lastNameInput;
    this.lastNameInputLayout = lastNameInputLayout;
    this.pnrInput = pnrInput;
    this.pnrInputLayout = pnrInputLayout;
    this.searchBookingButton = searchBookingButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GaldaNorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater reads none of the root's layout_ attributes into layout
    // params and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GaldaNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Inflating
    // with attach set to false makes inflate return the new root instead of the parent, which bind
    // needs. Attaching then happens separately. If attachToParent is true and the parent is null,
    // parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mmb_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GaldaNorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. If pnrEditText and
      // searchBookingButton are both absent, only pnrEditText is reported. Field names differ from
      // ids here: lastNameInput comes from lastNameEditText and pnrInputLayout from
      // pnrTextInputLayout.
      id = R.id.lastNameEditText;
      TextInputEditText lastNameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.lastNameTextInputLayout;
      TextInputLayout lastNameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = R.id.pnrEditText;
      TextInputEditText pnrInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (pnrInput == null) {
        break missingId;
      }

      id = R.id.pnrTextInputLayout;
      TextInputLayout pnrInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (pnrInputLayout == null) {
        break missingId;
      }

      id = R.id.searchBookingButton;
      MaterialButton searchBookingButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (searchBookingButton == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all five lookups succeed. A root of another type
      // therefore fails here with a ClassCastException, not with the missing-view message.
      return new GaldaNorBinding((ScrollView) rootView, lastNameInput, lastNameInputLayout,
          pnrInput, pnrInputLayout, searchBookingButton);
    }
    // Only a break reaches this line, with id still set to the lookup that failed. getResourceName
    // returns the package:type/entry form, so a missing PNR field gives a message ending in
    // id/pnrEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
