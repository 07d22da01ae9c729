/*
 * Gives typed access to the phone entry layout. inflate loads fragment_passenger_phone and passes
 * the root to bind. bind finds the country code input, the done button, the number field and its
 * input layout, and the phone type spinner by ID. The lookups run in a fixed order and stop at the
 * first absent view, which is reported by resource name in a NullPointerException. The root must
 * be a LinearLayout, since bind casts it when it builds the holder after all lookups succeed.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.droidsonroids.quatavel.R;
import pl.droidsonroids.quatavel.feature.booking.DataInputLayout;
import pl.droidsonroids.quatavel.feature.booking.SpinnerLabelLayout;


public final class PassengerPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DataInputLayout countryCodeDataInputLayout;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextInputLayout phoneNumberInputLayout;

  @NonNull
  public final SpinnerLabelLayout phoneTypeSpinnerLayout;

  private PassengerPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull DataInputLayout countryCodeDataInputLayout, @NonNull MaterialButton doneButton,
      @NonNull TextInputEditText phoneNumberEditText,
      @NonNull TextInputLayout phoneNumberInputLayout,
      @NonNull SpinnerLabelLayout phoneTypeSpinnerLayout) {
    this.rootView = rootView;
    this.countryCodeDataInputLayout = countryCodeDataInputLayout;
    this.doneButton = doneButton;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.phoneTypeSpinnerLayout = phoneTypeSpinnerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root proper layout parameters while still
    // returning the root itself. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_passenger_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the current lookup, so breaking here lets the code below report
    // exactly the view that was missing.
    missingId: {
      id = R.id.countryCodeDataInputLayout;
      DataInputLayout countryCodeDataInputLayout = (DataInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryCodeDataInputLayout == null) {
        break missingId;
      }

      id = R.id.doneButton;
      MaterialButton doneButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditText;
      // The edit text and its input layout are found separately by their own IDs; bind does not
      // check that one sits inside the other.
      TextInputEditText phoneNumberEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.phoneNumberInputLayout;
      TextInputLayout phoneNumberInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.phoneTypeSpinnerLayout;
      SpinnerLabelLayout phoneTypeSpinnerLayout = (SpinnerLabelLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneTypeSpinnerLayout == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after every lookup has passed. A root of another
      // type therefore shows up as ClassCastException, never as a missing-ID error.
      return new PassengerPhoneBinding((LinearLayout) rootView, countryCodeDataInputLayout,
          doneButton, phoneNumberEditText, phoneNumberInputLayout, phoneTypeSpinnerLayout);
    }
    // Converts the last attempted ID to its resource name for a readable message; the thrown type
    // is NullPointerException, not a custom exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
