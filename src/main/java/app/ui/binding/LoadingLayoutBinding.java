/*
 * Wraps the ConstraintLayout root of loading_layout, which has no child views bound by id. inflate
 * builds the layout without attaching it, adds it to parent only when asked, and then binds the
 * inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.droidsonroids.quatavel.base.R;

import androidx.viewbinding.ViewBinding;

public final class LoadingLayoutBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   private LoadingLayoutBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   public static LoadingLayoutBinding bind(View view) {
      // Only a null view is rejected; a non-ConstraintLayout view fails with ClassCastException on
      // the cast.
      if (view != null) {
         return new LoadingLayoutBinding((ConstraintLayout)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static LoadingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false still lets parent supply layout params for the inflated root without adding
      // it.
      View view = inflater.inflate(R.layout.loading_layout, parent, false);
      if (attachToParent) {
         // If attachToParent is true and parent is null, this throws a NullPointerException; with
         // false a null parent is allowed.
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
