/*
 * View binding for mmb_phone_number_item, whose root is a TextInputLayout that holds the phone
 * edit text. Both inflate overloads end in bind, which casts the root and finds the edit text. The
 * root is exposed twice, as getRoot and as mmbPhoneNumberInputLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import pl.droidsonroids.quatavel.R;

/**
 * Binds mmb_phone_number_item.
 */
public final class MmbPhoneNumberItemBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout mmbPhoneNumberInputLayout;

  @NonNull
  public final TextInputEditText mmbPhoneNumberEditText;

  private MmbPhoneNumberItemBinding(@NonNull TextInputLayout rootView, @NonNull TextInputLayout mmbPhoneNumberInputLayout, @NonNull TextInputEditText mmbPhoneNumberEditText) {
    this.rootView = rootView;
    this.mmbPhoneNumberInputLayout = mmbPhoneNumberInputLayout;
    this.mmbPhoneNumberEditText = mmbPhoneNumberEditText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmbPhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmbPhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. Attaching happens below, so bind is handed the
    // inflated view itself.
    View root = inflater.inflate(R.layout.mmb_phone_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmbPhoneNumberItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be a TextInputLayout; any other view fails here with a ClassCastException.
      TextInputLayout mmbPhoneNumberInputLayout = (TextInputLayout) rootView;

      id = R.id.mmbPhoneNumberEditText;
      TextInputEditText mmbPhoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      // A layout without the edit text leaves the block early and reaches the error below.
      if (mmbPhoneNumberEditText == null) {
        break missingId;
      }

      return new MmbPhoneNumberItemBinding((TextInputLayout) rootView, mmbPhoneNumberInputLayout, mmbPhoneNumberEditText);
    }
    // The message carries the full resource name of the missing id, so the failing layout can be
    // traced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
