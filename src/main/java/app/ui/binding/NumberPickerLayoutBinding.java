/*
 * Binds the five required child views of a number picker layout: count, title and subtitle
 * TextViews and minus and plus MaterialButtons. inflate requires a non-null parent, inflates
 * number_picker straight into it, and binds the parent, so the parent becomes the root. bind
 * checks each child in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, constructing nothing on failure.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import pl.droidsonroids.quatavel.base.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NumberPickerLayoutBinding implements ViewBinding {
   /**
    * Typed as View since it may be the parent ViewGroup supplied to inflate.
    */
   private final View rootView;
   public final TextView countTextView;
   public final MaterialButton minusButton;
   public final MaterialButton plusButton;
   public final TextView subtitleTextView;
   public final TextView titleTextView;

   private NumberPickerLayoutBinding(View rootView, TextView countTextView, MaterialButton minusButton, MaterialButton plusButton, TextView subtitleTextView, TextView titleTextView) {
      this.rootView = rootView;
      this.countTextView = countTextView;
      this.minusButton = minusButton;
      this.plusButton = plusButton;
      this.subtitleTextView = subtitleTextView;
      this.titleTextView = titleTextView;
   }

   /**
    * The order of lookups is count, minus, plus, subtitle, title; any missing view stops the chain
    * at that point.
    */
   public static NumberPickerLayoutBinding bind(View view) {
      // id tracks the most recent lookup, so it identifies the missing view when the chain stops.
      int id = R.id.countTextView;
      TextView countTextView = (TextView)ViewBindings.findChildViewById(view, id);
      if (countTextView != null) {
         id = R.id.minusButton;
         MaterialButton minusButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
         if (minusButton != null) {
            id = R.id.plusButton;
            MaterialButton plusButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
            if (plusButton != null) {
               id = R.id.subtitleTextView;
               TextView subtitleTextView = (TextView)ViewBindings.findChildViewById(view, id);
               if (subtitleTextView != null) {
                  id = R.id.titleTextView;
                  TextView titleTextView = (TextView)ViewBindings.findChildViewById(view, id);
                  if (titleTextView != null) {
                     return new NumberPickerLayoutBinding(view, countTextView, minusButton, plusButton, subtitleTextView, titleTextView);
                  }
               }
            }
         }
      }

      // For example, if plusButton is absent, id is R.id.plusButton and the message names it even
      // though subtitle and title were never searched.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static NumberPickerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // A null parent is rejected up front because the layout is inflated into it and then looked
      // up inside it.
      if (parent != null) {
         // With a non-null root this two-argument inflate attaches the new views to parent.
         inflater.inflate(R.layout.number_picker, parent);
         // parent, not the inflated layout's top view, is bound and returned as the root.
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
