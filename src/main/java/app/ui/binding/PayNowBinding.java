/*
 * Binds one required MaterialButton found under a root view. inflate requires a non-null parent,
 * inflates R.layout.pay_later_info_view into it, and binds the parent, so the parent becomes the
 * root. bind throws a NullPointerException naming the button's id when it is not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

import pl.droidsonroids.quatavel.base.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PayNowBinding implements ViewBinding {
   /**
    * Either the view passed to bind or the parent given to inflate.
    */
   private final View rootView;
   public final MaterialButton payNowButton;

   private PayNowBinding(View rootView, MaterialButton payNowButton) {
      this.rootView = rootView;
      this.payNowButton = payNowButton;
   }

   public static PayNowBinding bind(View view) {
      int id = R.id.payNowButton;
      MaterialButton payNowButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
      // With a single required view the id in the message is always R.id.payNowButton.
      if (payNowButton == null) {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new PayNowBinding(view, payNowButton);
      }
   }

   public static PayNowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // A null parent is rejected before inflating because the button is looked up inside it
      // afterwards.
      if (parent != null) {
         inflater.inflate(R.layout.pay_later_info_view, parent);
         // The button is searched in parent's subtree, so it must be present in the inflated
         // layout.
         return bind(parent);
      } else {
         throw new NullPointerException("parent");
      }
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
