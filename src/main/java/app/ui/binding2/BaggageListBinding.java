/*
 * Holds typed references to a baggage list screen whose root is a LinearLayout: a title text view,
 * a label text view and a RecyclerView. bind looks the three up by id, then either builds the
 * binding or throws for the first one that is absent.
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

public final class BaggageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baggageListTitleTextView;

  @NonNull
  public final RecyclerView baggageRecyclerView;

  @NonNull
  public final TextView labelTextView;

  private BaggageListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView baggageListTitleTextView, @NonNull RecyclerView baggageRecyclerView,
      @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.baggageListTitleTextView = baggageListTitleTextView;
    this.baggageRecyclerView = baggageRecyclerView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is title, then RecyclerView, then label, so if several ids are absent the
   * exception names the earliest of them. A root that is not a LinearLayout fails at the cast
   * below with ClassCastException.
   */
  @NonNull
  public static BaggageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.baggageListTitleTextView;
      TextView baggageListTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (baggageListTitleTextView == null) {
        break missingId;
      }

      id = R.id.baggageRecyclerView;
      RecyclerView baggageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (baggageRecyclerView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      return new BaggageListBinding((LinearLayout) rootView, baggageListTitleTextView,
          baggageRecyclerView, labelTextView);
    }
    // id still holds the id whose lookup returned null; here it is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
