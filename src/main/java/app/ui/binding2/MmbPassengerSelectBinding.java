/*
 * Wraps the fragment_mmb_passenger_select tree: a LinearLayout root with two TextViews and a
 * RecyclerView. inflate builds the tree from the layout and hands it to bind. bind casts the root
 * first, then finds the three children by id and creates the binding. The public container field
 * is the root itself, so container and getRoot return the same object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.quatavel.R;

public final class MmbPassengerSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from the root, not found by id. Changing the layout's children never affects it; only a
   * root of another type does.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final TextView explanationTitle;

  @NonNull
  public final RecyclerView passengerSelectRecyclerView;

  private MmbPassengerSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView explanationText,
      @NonNull TextView explanationTitle,
      @NonNull RecyclerView passengerSelectRecyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.explanationText = explanationText;
    this.explanationTitle = explanationTitle;
    this.passengerSelectRecyclerView = passengerSelectRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmbPassengerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmbPassengerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. The optional addView that follows
    // attaches the root, and bind gets the root either way.
    View root = inflater.inflate(R.layout.fragment_mmb_passenger_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmbPassengerSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup. A non-LinearLayout root throws a ClassCastException even
      // when all three children exist, and the missing-view message is never reached.
      LinearLayout container = (LinearLayout) rootView;

      // The ids use underscores while the fields use camel case: explanationText comes from
      // mmb_choose_passenger_explanation_text and explanationTitle from the matching title id. The
      // text id is searched first, so if both are absent the message names the text id.
      id = R.id.mmb_choose_passenger_explanation_text;
      TextView explanationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.mmb_choose_passenger_explanation_title;
      TextView explanationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (explanationTitle == null) {
        break missingId;
      }

      id = R.id.mmbPassengerSelectRecyclerView;
      // The RecyclerView is found last. A tree missing only this view still passes the two
      // TextView checks and then reports mmbPassengerSelectRecyclerView.
      RecyclerView passengerSelectRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (passengerSelectRecyclerView == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as container.
      return new MmbPassengerSelectBinding((LinearLayout) rootView, container, explanationText,
          explanationTitle, passengerSelectRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
