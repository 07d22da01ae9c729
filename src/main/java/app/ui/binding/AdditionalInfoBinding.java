/*
 * Holds typed references to a ConstraintLayout root and the seven TextViews inside it, found by id
 * in the view given to bind. bind looks the children up one at a time in a fixed order and stops
 * at the first one that is absent, reporting its resource name in a NullPointerException. The root
 * view is stored twice, as rootView and as the public layout field, so both refer to the same
 * object. Only bind is offered here, so the caller inflates the layout and passes its root view
 * in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.droidsonroids.quatavel.base.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdditionalInfoBinding implements ViewBinding {
   /**
    * Same object as layout; returned by getRoot typed as ConstraintLayout.
    */
   private final ConstraintLayout rootView;
   public final TextView additionalInfoTextView;
   public final TextView arrivalDayOffsetTextView;
   public final TextView arrivalHourTextView;
   public final TextView departureHourTextView;
   public final TextView destinationAirportIataCodeTextView;
   public final TextView durationTextView;
   /**
    * Not looked up by id: it is the view passed to bind, cast to ConstraintLayout.
    */
   public final ConstraintLayout layout;
   public final TextView originAirportIataCodeTextView;

   private AdditionalInfoBinding(ConstraintLayout rootView, TextView additionalInfoTextView, TextView arrivalDayOffsetTextView, TextView arrivalHourTextView, TextView departureHourTextView, TextView destinationAirportIataCodeTextView, TextView durationTextView, ConstraintLayout layout, TextView originAirportIataCodeTextView) {
      this.rootView = rootView;
      this.additionalInfoTextView = additionalInfoTextView;
      this.arrivalDayOffsetTextView = arrivalDayOffsetTextView;
      this.arrivalHourTextView = arrivalHourTextView;
      this.departureHourTextView = departureHourTextView;
      this.destinationAirportIataCodeTextView = destinationAirportIataCodeTextView;
      this.durationTextView = durationTextView;
      this.layout = layout;
      this.originAirportIataCodeTextView = originAirportIataCodeTextView;
   }

   /**
    * Each lookup searches the children of view; all seven TextViews are required, and nothing is
    * constructed unless every lookup succeeds.
    */
   public static AdditionalInfoBinding bind(View view) {
      // id is reassigned before each lookup, so after a failed lookup it still holds the id that
      // was not found.
      int id = R.id.additionalInfoTextView;
      TextView additionalInfoTextView = (TextView)ViewBindings.findChildViewById(view, id);
      if (additionalInfoTextView != null) {
         id = R.id.arrivalDayOffsetTextView;
         TextView arrivalDayOffsetTextView = (TextView)ViewBindings.findChildViewById(view, id);
         if (arrivalDayOffsetTextView != null) {
            id = R.id.arrivalHourTextView;
            TextView arrivalHourTextView = (TextView)ViewBindings.findChildViewById(view, id);
            if (arrivalHourTextView != null) {
               id = R.id.departureHourTextView;
               TextView departureHourTextView = (TextView)ViewBindings.findChildViewById(view, id);
               if (departureHourTextView != null) {
                  id = R.id.destinationAirportIataCodeTextView;
                  TextView destinationAirportIataCodeTextView = (TextView)ViewBindings.findChildViewById(view, id);
                  if (destinationAirportIataCodeTextView != null) {
                     id = R.id.durationTextView;
                     TextView durationTextView = (TextView)ViewBindings.findChildViewById(view, id);
                     if (durationTextView != null) {
                        // This cast runs before the last lookup, so a view that is not a
                        // ConstraintLayout fails with ClassCastException before
                        // originAirportIataCodeTextView is checked.
                        ConstraintLayout layout = (ConstraintLayout)view;
                        id = R.id.originAirportIataCodeTextView;
                        TextView originAirportIataCodeTextView = (TextView)ViewBindings.findChildViewById(view, id);
                        if (originAirportIataCodeTextView != null) {
                           // layout is passed twice, once as the root and once as the layout
                           // field.
                           return new AdditionalInfoBinding(layout, additionalInfoTextView, arrivalDayOffsetTextView, arrivalHourTextView, departureHourTextView, destinationAirportIataCodeTextView, durationTextView, layout, originAirportIataCodeTextView);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached from any failed lookup; for example, if durationTextView is absent, id equals
      // R.id.durationTextView and the message names that resource.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
