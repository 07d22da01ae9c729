/*
 * Holds the views of fragment_syvovio_change_segment_select. inflate loads the layout, and bind
 * takes the NestedScrollView root plus the next button and the segment selection list found
 * beneath it by ID. A missing button or list makes bind throw a NullPointerException naming the
 * absent ID; otherwise it builds the holder with every field non-null.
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
 * Binding for fragment_syvovio_change_segment_select. scrollView is the root itself, so
 * scrollView and getRoot() are the same object.
 */
public final class SyvovioChangeSegmentSelectBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final RecyclerView segmentsSelectRecyclerView;

  private SyvovioChangeSegmentSelectBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView, @NonNull MaterialButton nextButton,
      @NonNull RecyclerView segmentsSelectRecyclerView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.nextButton = nextButton;
    this.segmentsSelectRecyclerView = segmentsSelectRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SyvovioChangeSegmentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyvovioChangeSegmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the NestedScrollView root; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_syvovio_change_segment_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyvovioChangeSegmentSelectBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and leaves id set to the lookup that returned
    // null.
    missingId: {
      // The cast comes before any lookup and outside the missing-ID path, so a root of another
      // type throws ClassCastException at once.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.nextButton;
      MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Runs only after nextButton was found, so when both views are absent the error reports
      // nextButton.
      id = R.id.segmentsSelectRecyclerView;
      RecyclerView segmentsSelectRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (segmentsSelectRecyclerView == null) {
        break missingId;
      }

      return new SyvovioChangeSegmentSelectBinding((NestedScrollView) rootView, scrollView,
          nextButton, segmentsSelectRecyclerView);
    }
    // Turns the failing ID into its resource name for the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
