package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.droidsonroids.quatavel.R;

/**
 * Binds fragment_mmb_passport_info: a LinearLayout root with edit-text and layout pairs for
 * issuing country, nationality, date of birth, document number and expiry date.
 */
public final class MmbPassportInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText issuingCountryInput;

  @NonNull
  public final TextInputLayout issuingCountryInputLayout;

  @NonNull
  public final TextInputEditText nationalityInput;

  @NonNull
  public final TextInputEditText dateOfBirthInput;

  @NonNull
  public final TextInputLayout dateOfBirthInputLayout;

  @NonNull
  public final TextInputEditText documentNumberInput;

  @NonNull
  public final TextInputLayout documentNumberInputLayout;

  @NonNull
  public final TextInputEditText expiryDateInput;

  @NonNull
  public final TextInputLayout expiryDateInputLayout;

  /**
   * Declared apart from its nationalityInput pair and passed last to the constructor. Keep
   * declaration, parameter and argument orders in step.
   */
  @NonNull
  public final TextInputLayout nationalityInputLayout;

  /**
   * Five TextInputEditText and five TextInputLayout parameters, so swapping two of the same type
   * compiles and binds the wrong field.
   */
  private MmbPassportInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextInputEditText issuingCountryInput,
      @NonNull TextInputLayout issuingCountryInputLayout,
      @NonNull TextInputEditText nationalityInput,
      @NonNull TextInputEditText dateOfBirthInput,
      @NonNull TextInputLayout dateOfBirthInputLayout,
      @NonNull TextInputEditText documentNumberInput,
      @NonNull TextInputLayout documentNumberInputLayout,
      @NonNull TextInputEditText expiryDateInput,
      @NonNull TextInputLayout expiryDateInputLayout,
      @NonNull TextInputLayout nationalityInputLayout) {
    this.rootView = rootView;
    this.container = container;
    this.issuingCountryInput = issuingCountryInput;
    this.issuingCountryInputLayout = issuingCountryInputLayout;
    this.nationalityInput = nationalityInput;
    this.dateOfBirthInput = dateOfBirthInput;
    this.dateOfBirthInputLayout = dateOfBirthInputLayout;
    this.documentNumberInput = documentNumberInput;
    this.documentNumberInputLayout = documentNumberInputLayout;
    this.expiryDateInput = expiryDateInput;
    this.expiryDateInputLayout = expiryDateInputLayout;
    this.nationalityInputLayout = nationalityInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmbPassportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmbPassportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mmb_passport_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmbPassportInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // container is the root itself and cannot break out, so it sets no id. A root of another
      // type throws ClassCastException here before any lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.mmbIssuingCountryTextInputEditText;
      TextInputEditText issuingCountryInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (issuingCountryInput == null) {
        break missingId;
      }

      id = R.id.mmbIssuingCountryTextInputLayout;
      TextInputLayout issuingCountryInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (issuingCountryInputLayout == null) {
        break missingId;
      }

      id = R.id.mmbNationalityTextInputEditText;
      TextInputEditText nationalityInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nationalityInput == null) {
        break missingId;
      }

      id = R.id.mmbPassportDateOfBirthTextInputEditText;
      TextInputEditText dateOfBirthInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthInput == null) {
        break missingId;
      }

      id = R.id.mmbPassportDateOfBirthTextInputLayout;
      TextInputLayout dateOfBirthInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthInputLayout == null) {
        break missingId;
      }

      id = R.id.mmbPassportDocumentNumberTextInputEditText;
      TextInputEditText documentNumberInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (documentNumberInput == null) {
        break missingId;
      }

      id = R.id.mmbPassportDocumentNumberTextInputLayout;
      TextInputLayout documentNumberInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (documentNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.mmbPassportExpiryDateTextInputEditText;
      TextInputEditText expiryDateInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (expiryDateInput == null) {
        break missingId;
      }

      id = R.id.mmbPassportExpiryDateTextInputLayout;
      TextInputLayout expiryDateInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (expiryDateInputLayout == null) {
        break missingId;
      }

      // This layout id carries the mmbPassport prefix while its edit text does not, so it comes
      // last in the alphabetical lookup order. Its absence is reported only when every earlier
      // view exists.
      id = R.id.mmbPassportNationalityTextInputLayout;
      TextInputLayout nationalityInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nationalityInputLayout == null) {
        break missingId;
      }

      return new MmbPassportInfoBinding((LinearLayout) rootView, container, issuingCountryInput,
          issuingCountryInputLayout, nationalityInput, dateOfBirthInput, dateOfBirthInputLayout,
          documentNumberInput, documentNumberInputLayout, expiryDateInput, expiryDateInputLayout,
          nationalityInputLayout);
    }
    // getResourceName turns the id into a readable package:type/name string. An id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
