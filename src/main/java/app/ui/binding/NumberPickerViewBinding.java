/*
 * Wraps a view that is itself a NumberPickerView, exposing it both as the root and as the
 * numberPicker field. No children are looked up, so bind only checks for null and casts.
 */
package app.ui.binding;

import android.view.View;

import pl.droidsonroids.quatavel.view.NumberPickerView;

import androidx.viewbinding.ViewBinding;

public final class NumberPickerViewBinding implements ViewBinding {
   private final NumberPickerView rootView;
   /**
    * Same object as rootView; both are set from the single view given to bind.
    */
   public final NumberPickerView numberPicker;

   private NumberPickerViewBinding(NumberPickerView rootView, NumberPickerView numberPicker) {
      this.rootView = rootView;
      this.numberPicker = numberPicker;
   }

   public static NumberPickerViewBinding bind(View view) {
      if (view != null) {
         // A view that is not a NumberPickerView fails here with ClassCastException.
         NumberPickerView numberPickerView = (NumberPickerView)view;
         return new NumberPickerViewBinding(numberPickerView, numberPickerView);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @Override
   public NumberPickerView getRoot() {
      return this.rootView;
   }
}
