/*
 * Inflates and binds the contact details form. Its LinearLayout root holds a required notice text,
 * an email TextInputLayout with its TextInputEditText, a phone number DataInputLayout and a
 * RecyclerView of phone numbers. inflate produces the root and passes it to bind, which looks up
 * five children in a fixed order and throws a NullPointerException naming the first missing id.
 * The root itself is exposed twice, through getRoot and as contactDetailsLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.droidsonroids.gulfair.R;
import pl.droidsonroids.quatavel.feature.booking.DataInputLayout;


public final class MmbContactDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final LinearLayout contactDetailsLayout;

  @NonNull
  public final TextView contactDetailsRequiredTextView;

  @NonNull
  public final TextInputEditText mmbContactDetailsEmailInputEditText;

  @NonNull
  public final TextInputLayout mmbContactDetailsEmailInputLayout;

  @NonNull
  public final DataInputLayout mmbContactDetailsPhoneNumberLayout;

  @NonNull
  public final RecyclerView mmbPhoneNumbersRecyclerView;

  /**
   * The parameter order differs from the field order: contactDetailsRequiredTextView comes before
   * contactDetailsLayout, and bind passes the arguments in this order.
   */
  private MmbContactDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactDetailsRequiredTextView,
      @NonNull LinearLayout contactDetailsLayout,
      @NonNull TextInputEditText mmbContactDetailsEmailInputEditText,
      @NonNull TextInputLayout mmbContactDetailsEmailInputLayout,
      @NonNull DataInputLayout mmbContactDetailsPhoneNumberLayout,
      @NonNull RecyclerView mmbPhoneNumbersRecyclerView) {
    this.rootView = rootView;
    this.contactDetailsRequiredTextView = contactDetailsRequiredTextView;
    this.contactDetailsLayout = contactDetailsLayout;
    this.mmbContactDetailsEmailInputEditText = mmbContactDetailsEmailInputEditText;
    this.mmbContactDetailsEmailInputLayout = mmbContactDetailsEmailInputLayout;
    this.mmbContactDetailsPhoneNumberLayout = mmbContactDetailsPhoneNumberLayout;
    this.mmbPhoneNumbersRecyclerView = mmbPhoneNumbersRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmbContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmbContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mmb_contact_details, parent, false);
    // With a null parent, a true attachToParent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmbContactDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contactDetailsRequiredTextView;
      TextView contactDetailsRequiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsRequiredTextView == null) {
        break missingId;
      }

      // The cast sits between the lookups. A root that is not a LinearLayout throws
      // ClassCastException after the first lookup succeeds but before the email fields are
      // searched, so a missing email field is then never reported.
      LinearLayout contactDetailsLayout = (LinearLayout) rootView;

      // The edit text and its TextInputLayout are each found directly under rootView; neither is
      // searched for inside the other.
      id = R.id.mmbContactDetailsEmailInputEditText;
      TextInputEditText mmbContactDetailsEmailInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (mmbContactDetailsEmailInputEditText == null) {
        break missingId;
      }

      id = R.id.mmbContactDetailsEmailInputLayout;
      TextInputLayout mmbContactDetailsEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mmbContactDetailsEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.mmbContactDetailsPhoneNumberLayout;
      DataInputLayout mmbContactDetailsPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (mmbContactDetailsPhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.mmbPhoneNumbersRecyclerView;
      RecyclerView mmbPhoneNumbersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mmbPhoneNumbersRecyclerView == null) {
        break missingId;
      }

      // rootView is cast again here, so contactDetailsLayout and getRoot end up referring to the
      // same view.
      return new MmbContactDetailsBinding((LinearLayout) rootView, contactDetailsRequiredTextView, contactDetailsLayout, mmbContactDetailsEmailInputEditText, mmbContactDetailsEmailInputLayout, mmbContactDetailsPhoneNumberLayout, mmbPhoneNumbersRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
