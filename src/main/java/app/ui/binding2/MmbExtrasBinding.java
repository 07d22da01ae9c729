/*
 * Wraps a fragment_mmb_extras tree: a LinearLayout root with one required ExtrasBannersView child.
 * inflate creates the tree and defers to bind. bind finds the child by id, casts the root and
 * creates the binding only when both steps succeed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.quatavel.R;
import pl.droidsonroids.quatavel.view.ExtrasBannersView;

public final class MmbExtrasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtrasBannersView extrasBannersView;

  private MmbExtrasBinding(@NonNull LinearLayout rootView,
      @NonNull ExtrasBannersView extrasBannersView) {
    this.rootView = rootView;
    this.extrasBannersView = extrasBannersView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmbExtrasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmbExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached by addView when asked, so
    // bind always gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_mmb_extras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmbExtrasBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, any missing-view failure names extrasBannersView. A view that has
      // this id but a different class throws a ClassCastException from the cast instead.
      id = R.id.extrasBannersView;
      ExtrasBannersView extrasBannersView = (ExtrasBannersView) ViewBindings.findChildViewById(rootView, id);
      if (extrasBannersView == null) {
        break missingId;
      }

      // The root cast comes after the lookup. A non-LinearLayout root that lacks the child gets
      // the missing-view exception first, while one that has the child fails here with a
      // ClassCastException.
      return new MmbExtrasBinding((LinearLayout) rootView, extrasBannersView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
