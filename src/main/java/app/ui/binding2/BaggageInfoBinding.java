/*
 * Wraps an already inflated baggage section whose root is a LinearLayout, and holds typed
 * references to its notice text and its RecyclerView. bind is the only way in. It looks the two
 * children up under the given root and stops at the first absent one, reporting its resource name
 * in a NullPointerException. Otherwise it casts the root and builds the holder.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gulfair.R;


public final class BaggageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baggageInKilogramsNoticeTextView;

  @NonNull
  public final RecyclerView baggageRecyclerView;

  /**
   * Same object as rootView; bind fills both from the one cast of the root.
   */
  @NonNull
  public final LinearLayout baggageLayout;

  private BaggageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView baggageInKilogramsNoticeTextView,
      @NonNull RecyclerView baggageRecyclerView, @NonNull LinearLayout baggageLayout) {
    this.rootView = rootView;
    this.baggageInKilogramsNoticeTextView = baggageInKilogramsNoticeTextView;
    this.baggageRecyclerView = baggageRecyclerView;
    this.baggageLayout = baggageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaggageInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.baggageInKilogramsNoticeTextView;
      TextView baggageInKilogramsNoticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (baggageInKilogramsNoticeTextView == null) {
        break missingId;
      }

      id = R.id.baggageRecyclerView;
      RecyclerView baggageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (baggageRecyclerView == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a missing child is reported before a
      // root of the wrong type fails with ClassCastException.
      LinearLayout baggageLayout = (LinearLayout) rootView;

      return new BaggageInfoBinding((LinearLayout) rootView, baggageInKilogramsNoticeTextView, baggageRecyclerView, baggageLayout);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
