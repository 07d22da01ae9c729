/*
 * Inflates and binds the manage booking payment screen. Its LinearLayout root holds a benefit info
 * layout, a fare rules row, a next button, a CardSectionLayout for the payment form and an
 * MmbPriceBreakdownLayout. inflate creates the root, optionally adds it to parent, and hands it to
 * bind, which looks the children up in a fixed order. The fare rules row is not stored as a bare
 * view but wrapped in its own ChevronLabelBinding, so its icon and label are reached through
 * fareRules. A missing id yields a NullPointerException naming it.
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

import pl.droidsonroids.gulfair.R;
import pl.droidsonroids.gulfair.feature.booking.payment.method.CardSectionLayout;
import pl.droidsonroids.quatavel.feature.mmb.view.pricesection.MmbPriceBreakdownLayout;


public final class ManageBookingPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout benefitInfoLayout;

  /**
   * Nested binding over the view with id fareRulesLayout; its getRoot returns that view.
   */
  @NonNull
  public final ChevronLabelBinding fareRules;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final CardSectionLayout paymentFormLayout;

  @NonNull
  public final MmbPriceBreakdownLayout priceBreakdownLayout;

  private ManageBookingPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout benefitInfoLayout, @NonNull ChevronLabelBinding fareRules,
      @NonNull MaterialButton nextButton,
      @NonNull CardSectionLayout paymentFormLayout,
      @NonNull MmbPriceBreakdownLayout priceBreakdownLayout) {
    this.rootView = rootView;
    this.benefitInfoLayout = benefitInfoLayout;
    this.fareRules = fareRules;
    this.nextButton = nextButton;
    this.paymentFormLayout = paymentFormLayout;
    this.priceBreakdownLayout = priceBreakdownLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageBookingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageBookingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_booking_payment, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageBookingPaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.benefitInfoLayout;
      LinearLayout benefitInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitInfoLayout == null) {
        break missingId;
      }

      id = R.id.fareRulesLayout;
      View fareRules = ViewBindings.findChildViewById(rootView, id);
      if (fareRules == null) {
        break missingId;
      }
      // ChevronLabelBinding.bind runs before the later lookups. A missing chevron or label inside
      // this row throws from there with that row's id, and nextButton and the remaining views are
      // never searched.
      ChevronLabelBinding binding_fareRules = ChevronLabelBinding.bind(fareRules);

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.paymentFormLayout;
      CardSectionLayout paymentFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentFormLayout == null) {
        break missingId;
      }

      id = R.id.priceBreakdownLayout;
      MmbPriceBreakdownLayout priceBreakdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceBreakdownLayout == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a LinearLayout surfaces as
      // ClassCastException only when all children exist.
      return new ManageBookingPaymentBinding((LinearLayout) rootView, benefitInfoLayout,
          binding_fareRules, nextButton, paymentFormLayout, priceBreakdownLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
