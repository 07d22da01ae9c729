/*
 * Binds a LinearLayout root to its two required TextViews, found by id. bind looks up the
 * destination view before the origin view and throws a NullPointerException naming the first id
 * that is absent. Only bind is offered, so the caller inflates the layout and supplies its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.droidsonroids.quatavel.base.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IataCodesBinding implements ViewBinding {
   /**
    * The same view passed to bind, cast to LinearLayout.
    */
   private final LinearLayout rootView;
   public final TextView destinationIataCodeTextView;
   public final TextView originIataCodeTextView;

   private IataCodesBinding(LinearLayout rootView, TextView destinationIataCodeTextView, TextView originIataCodeTextView) {
      this.rootView = rootView;
      this.destinationIataCodeTextView = destinationIataCodeTextView;
      this.originIataCodeTextView = originIataCodeTextView;
   }

   public static IataCodesBinding bind(View view) {
      int id = R.id.destinationIataCodeTextView;
      // Searches the children of view; the destination view is checked first, so when both are
      // absent only its id is reported.
      TextView destinationIataCodeTextView = (TextView)ViewBindings.findChildViewById(view, id);
      if (destinationIataCodeTextView != null) {
         id = R.id.originIataCodeTextView;
         TextView originIataCodeTextView = (TextView)ViewBindings.findChildViewById(view, id);
         if (originIataCodeTextView != null) {
            // The cast runs only after both lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new IataCodesBinding((LinearLayout)view, destinationIataCodeTextView, originIataCodeTextView);
         }
      }

      // id is the last one tried, which is the one whose lookup returned null.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
