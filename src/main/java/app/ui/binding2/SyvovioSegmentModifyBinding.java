/*
 * Holds the views of fragment_syvovio_segment_modify. inflate loads the layout and bind collects
 * the NestedScrollView root, the next button and the segment modify list. bind looks up the two
 * children by ID in that order and throws on the first missing one, naming it in a
 * NullPointerException. A root of a type other than NestedScrollView fails earlier, at the cast.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.droidsonroids.quatavel.R;


/**
 * Binding for fragment_syvovio_segment_modify. scrollView aliases the root, so both always point
 * to the same NestedScrollView.
 */
public final class SyvovioSegmentModifyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final RecyclerView segmentsModifyRecyclerView;

  private SyvovioSegmentModifyBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView, @NonNull MaterialButton nextButton,
      @NonNull RecyclerView segmentsModifyRecyclerView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.nextButton = nextButton;
    this.segmentsModifyRecyclerView = segmentsModifyRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SyvovioSegmentModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyvovioSegmentModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root itself; adding to parent happens only on
    // request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_syvovio_segment_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyvovioSegmentModifyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so breaking out leaves id pointing at the view that
    // was not found.
    missingId: {
      // The root is cast first and outside the error path, so a wrong root type raises
      // ClassCastException before any lookup.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.nextButton;
      MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Checked second, so it is reported only when nextButton was present.
      id = R.id.segmentsModifyRecyclerView;
      RecyclerView segmentsModifyRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (segmentsModifyRecyclerView == null) {
        break missingId;
      }

      return new SyvovioSegmentModifyBinding((NestedScrollView) rootView, scrollView, nextButton,
          segmentsModifyRecyclerView);
    }
    // Reached only by a break; the resource name of the last attempted ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
