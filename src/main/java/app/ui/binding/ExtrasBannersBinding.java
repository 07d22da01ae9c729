/*
 * Binds two required ImageViews found under a root view. inflate adds the extras_banners_view
 * layout directly into the given parent and then binds the parent itself, so the parent becomes
 * the binding's root. bind checks the two views in order and throws a NullPointerException naming
 * the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import pl.droidsonroids.quatavel.base.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExtrasBannersBinding implements ViewBinding {
   /**
    * Typed only as View because inflate passes the parent ViewGroup rather than an inflated layout
    * root.
    */
   private final View rootView;
   public final ImageView loungeBannerImageView;
   public final ImageView seatsBannerImageView;

   private ExtrasBannersBinding(View rootView, ImageView loungeBannerImageView, ImageView seatsBannerImageView) {
      this.rootView = rootView;
      this.loungeBannerImageView = loungeBannerImageView;
      this.seatsBannerImageView = seatsBannerImageView;
   }

   /**
    * The lounge banner is looked up first; if it is missing, the seats banner is never searched.
    */
   public static ExtrasBannersBinding bind(View view) {
      int id = R.id.loungeBannerImageView;
      ImageView loungeBannerImageView = (ImageView)ViewBindings.findChildViewById(view, id);
      if (loungeBannerImageView != null) {
         id = R.id.seatsBannerImageView;
         ImageView seatsBannerImageView = (ImageView)ViewBindings.findChildViewById(view, id);
         if (seatsBannerImageView != null) {
            return new ExtrasBannersBinding(view, loungeBannerImageView, seatsBannerImageView);
         }
      }

      // id holds whichever lookup failed, so the message names R.id.loungeBannerImageView or
      // R.id.seatsBannerImageView accordingly.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ExtrasBannersBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // A null parent is rejected before inflating because the content must be attached somewhere
      // to be found by bind.
      if (parent != null) {
         // The two-argument inflate with a non-null root attaches the inflated views to parent.
         inflater.inflate(R.layout.extras_banners_view, parent);
         // Binding parent works because the new children now sit inside it; the layout's own top
         // view is not kept.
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
