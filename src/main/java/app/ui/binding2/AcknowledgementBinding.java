/*
 * Holds typed references to the views of an acknowledgement screen whose root is a ScrollView:
 * three check boxes with their label text views, plus title and body text views. The static bind
 * method looks up every child by resource id in a fixed order. It then either builds the binding
 * or throws, naming the first id it could not find. Callers keep the binding and reach views
 * through its public final fields instead of repeating lookups.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gulfair.R;

public final class AcknowledgementBinding implements ViewBinding {
  /**
   * The view that bind was called with, returned unchanged by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox acknowledgementPrivacyPolicyCheckBox;

  @NonNull
  public final TextView acknowledgementPrivacyPolicyCheckBoxTextView;

  @NonNull
  public final CheckBox acknowledgementTermsCheckBox;

  @NonNull
  public final TextView acknowledgementTermsCheckBoxTextView;

  @NonNull
  public final TextView acknowledgementTextView;

  @NonNull
  public final TextView acknowledgementTitleTextView;

  @NonNull
  public final CheckBox refundsChangesCheckBox;

  @NonNull
  public final TextView refundsTextView;

  @NonNull
  public final TextView refundsTitleTextView;

  @NonNull
  public final ScrollView scrollView;

  private AcknowledgementBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox acknowledgementPrivacyPolicyCheckBox,
      @NonNull TextView acknowledgementPrivacyPolicyCheckBoxTextView,
      @NonNull CheckBox acknowledgementTermsCheckBox,
      @NonNull TextView acknowledgementTermsCheckBoxTextView,
      @NonNull TextView acknowledgementTextView, @NonNull TextView acknowledgementTitleTextView,
      @NonNull CheckBox refundsChangesCheckBox, @NonNull TextView refundsTextView,
      @NonNull TextView refundsTitleTextView, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.acknowledgementPrivacyPolicyCheckBox = acknowledgementPrivacyPolicyCheckBox;
    this.acknowledgementPrivacyPolicyCheckBoxTextView = acknowledgementPrivacyPolicyCheckBoxTextView;
    this.acknowledgementTermsCheckBox = acknowledgementTermsCheckBox;
    this.acknowledgementTermsCheckBoxTextView = acknowledgementTermsCheckBoxTextView;
    this.acknowledgementTextView = acknowledgementTextView;
    this.acknowledgementTitleTextView = acknowledgementTitleTextView;
    this.refundsChangesCheckBox = refundsChangesCheckBox;
    this.refundsTextView = refundsTextView;
    this.refundsTitleTextView = refundsTitleTextView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ScrollView that contains every listed id among its descendants. A
   * missing id raises NullPointerException, while a root of another type raises ClassCastException
   * at the cast.
   */
  @NonNull
  public static AcknowledgementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a null result breaks out of this
    // block, id still names the missing view. For example, if only refundsTextView is absent, the
    // first seven lookups succeed and the message names refundsTextView's resource.
    missingId: {
      id = R.id.acknowledgementPrivacyPolicyCheckBox;
      CheckBox acknowledgementPrivacyPolicyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgementPrivacyPolicyCheckBox == null) {
        break missingId;
      }

      id = R.id.acknowledgementPrivacyPolicyCheckBoxTextView;
      TextView acknowledgementPrivacyPolicyCheckBoxTextView = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgementPrivacyPolicyCheckBoxTextView == null) {
        break missingId;
      }

      id = R.id.acknowledgementTermsCheckBox;
      CheckBox acknowledgementTermsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgementTermsCheckBox == null) {
        break missingId;
      }

      id = R.id.acknowledgementTermsCheckBoxTextView;
      TextView acknowledgementTermsCheckBoxTextView = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgementTermsCheckBoxTextView == null) {
        break missingId;
      }

      id = R.id.acknowledgementTextView;
      TextView acknowledgementTextView = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgementTextView == null) {
        break missingId;
      }

      id = R.id.acknowledgementTitleTextView;
      TextView acknowledgementTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgementTitleTextView == null) {
        break missingId;
      }

      id = R.id.refundsChangesCheckBox;
      CheckBox refundsChangesCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (refundsChangesCheckBox == null) {
        break missingId;
      }

      id = R.id.refundsTextView;
      TextView refundsTextView = ViewBindings.findChildViewById(rootView, id);
      if (refundsTextView == null) {
        break missingId;
      }

      id = R.id.refundsTitleTextView;
      TextView refundsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (refundsTitleTextView == null) {
        break missingId;
      }

      // The root itself doubles as the scrollView field, so scrollView and getRoot() return the
      // same object; this cast is where a non-ScrollView root fails.
      ScrollView scrollView = (ScrollView) rootView;

      return new AcknowledgementBinding((ScrollView) rootView, acknowledgementPrivacyPolicyCheckBox,
          acknowledgementPrivacyPolicyCheckBoxTextView, acknowledgementTermsCheckBox,
          acknowledgementTermsCheckBoxTextView, acknowledgementTextView, acknowledgementTitleTextView,
          refundsChangesCheckBox, refundsTextView, refundsTitleTextView, scrollView);
    }
    // Reached only through a break. It converts the numeric id into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
