/*
 * Wraps the fragment_mmb_passport_info form. A LinearLayout root holds edit fields for issuing
 * country, nationality, date of birth, document number and expiry date, each with a
 * TextInputLayout. inflate creates the tree and delegates to bind. bind casts the root first, then
 * finds ten children by id in the same order as the field declarations, and builds the binding
 * only if all ten are present. The root also fills the public container field, so no child search
 * is needed for it.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.droidsonroids.quatavel.R;

public final class MmbPassportInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set to the root view by bind, not found by id. It and rootView are the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText mmbIssuingCountryTextInputEditText;

  @NonNull
  public final TextInputLayout mmbIssuingCountryTextInputLayout;

  /**
   * Its TextInputLayout is found last, after the expiry pair. If both nationality views are
   * absent, this edit field's id is the one reported.
   */
  @NonNull
  public final TextInputEditText mmbNationalityTextInputEditText;

  @NonNull
  public final TextInputEditText mmbPassportDateOfBirthTextInputEditText;

  @NonNull
  public final TextInputLayout mmbPassportDateOfBirthTextInputLayout;

  @NonNull
  public final TextInputEditText mmbPassportDocumentNumberTextInputEditText;

  @NonNull
  public final TextInputLayout mmbPassportDocumentNumberTextInputLayout;

  @NonNull
  public final TextInputEditText mmbPassportExpiryDateTextInputEditText;

  @NonNull
  public final TextInputLayout mmbPassportExpiryDateTextInputLayout;

  /**
   * Declared apart from its mmbNationalityTextInputEditText pair and passed last to the constructor. Keep
   * declaration, parameter and argument orders in step.
   */
  @NonNull
  public final TextInputLayout mmbPassportNationalityTextInputLayout;

  /**
   * Five TextInputEditText parameters and five TextInputLayout parameters share types. A misplaced
   * argument still compiles, and only the field names tell which layout wraps which edit field.
   */
  private MmbPassportInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextInputEditText mmbIssuingCountryTextInputEditText,
      @NonNull TextInputLayout mmbIssuingCountryTextInputLayout,
      @NonNull TextInputEditText mmbNationalityTextInputEditText,
      @NonNull TextInputEditText mmbPassportDateOfBirthTextInputEditText,
      @NonNull TextInputLayout mmbPassportDateOfBirthTextInputLayout,
      @NonNull TextInputEditText mmbPassportDocumentNumberTextInputEditText,
      @NonNull TextInputLayout mmbPassportDocumentNumberTextInputLayout,
      @NonNull TextInputEditText mmbPassportExpiryDateTextInputEditText,
      @NonNull TextInputLayout mmbPassportExpiryDateTextInputLayout,
      @NonNull TextInputLayout mmbPassportNationalityTextInputLayout) {
    this.rootView = rootView;
    this.container = container;
    this.mmbIssuingCountryTextInputEditText = mmbIssuingCountryTextInputEditText;
    this.mmbIssuingCountryTextInputLayout = mmbIssuingCountryTextInputLayout;
    this.mmbNationalityTextInputEditText = mmbNationalityTextInputEditText;
    this.mmbPassportDateOfBirthTextInputEditText = mmbPassportDateOfBirthTextInputEditText;
    this.mmbPassportDateOfBirthTextInputLayout = mmbPassportDateOfBirthTextInputLayout;
    this.mmbPassportDocumentNumberTextInputEditText = mmbPassportDocumentNumberTextInputEditText;
    this.mmbPassportDocumentNumberTextInputLayout = mmbPassportDocumentNumberTextInputLayout;
    this.mmbPassportExpiryDateTextInputEditText = mmbPassportExpiryDateTextInputEditText;
    this.mmbPassportExpiryDateTextInputLayout = mmbPassportExpiryDateTextInputLayout;
    this.mmbPassportNationalityTextInputLayout = mmbPassportNationalityTextInputLayout;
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
    // Detached inflation guarantees that bind receives this layout's LinearLayout root. If
    // attachToParent is true but the parent is null, addView throws a NullPointerException.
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
      // Cast up front. A root of another type throws a ClassCastException before any lookup, so
      // the missing-view exception below never fires for it.
      LinearLayout container = (LinearLayout) rootView;

      // Each step sets id before searching, so on a null the break leaves id naming that view. For
      // example, if only mmbPassportExpiryDateTextInputLayout is missing, eight lookups pass and
      // the ninth breaks with id set to that view.
      id = R.id.mmbIssuingCountryTextInputEditText;
      TextInputEditText mmbIssuingCountryTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (mmbIssuingCountryTextInputEditText == null) {
        break missingId;
      }

      id = R.id.mmbIssuingCountryTextInputLayout;
      TextInputLayout mmbIssuingCountryTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (mmbIssuingCountryTextInputLayout == null) {
        break missingId;
      }

      id = R.id.mmbNationalityTextInputEditText;
      TextInputEditText mmbNationalityTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (mmbNationalityTextInputEditText == null) {
        break missingId;
      }

      id = R.id.mmbPassportDateOfBirthTextInputEditText;
      TextInputEditText mmbPassportDateOfBirthTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (mmbPassportDateOfBirthTextInputEditText == null) {
        break missingId;
      }

      id = R.id.mmbPassportDateOfBirthTextInputLayout;
      TextInputLayout mmbPassportDateOfBirthTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (mmbPassportDateOfBirthTextInputLayout == null) {
        break missingId;
      }

      id = R.id.mmbPassportDocumentNumberTextInputEditText;
      TextInputEditText mmbPassportDocumentNumberTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (mmbPassportDocumentNumberTextInputEditText == null) {
        break missingId;
      }

      id = R.id.mmbPassportDocumentNumberTextInputLayout;
      TextInputLayout mmbPassportDocumentNumberTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (mmbPassportDocumentNumberTextInputLayout == null) {
        break missingId;
      }

      id = R.id.mmbPassportExpiryDateTextInputEditText;
      TextInputEditText mmbPassportExpiryDateTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (mmbPassportExpiryDateTextInputEditText == null) {
        break missingId;
      }

      id = R.id.mmbPassportExpiryDateTextInputLayout;
      TextInputLayout mmbPassportExpiryDateTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (mmbPassportExpiryDateTextInputLayout == null) {
        break missingId;
      }

      // The nationality layout is found last here, matching its place as the final constructor
      // parameter.
      id = R.id.mmbPassportNationalityTextInputLayout;
      TextInputLayout mmbPassportNationalityTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (mmbPassportNationalityTextInputLayout == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, and container and rootView
      // receive the same root.
      return new MmbPassportInfoBinding((LinearLayout) rootView, container, mmbIssuingCountryTextInputEditText,
          mmbIssuingCountryTextInputLayout, mmbNationalityTextInputEditText, mmbPassportDateOfBirthTextInputEditText, mmbPassportDateOfBirthTextInputLayout,
          mmbPassportDocumentNumberTextInputEditText, mmbPassportDocumentNumberTextInputLayout, mmbPassportExpiryDateTextInputEditText, mmbPassportExpiryDateTextInputLayout,
          mmbPassportNationalityTextInputLayout);
    }
    // Only a break reaches this line. The message carries the resource name, so it ends in
    // id/mmbIssuingCountryTextInputLayout when that layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
