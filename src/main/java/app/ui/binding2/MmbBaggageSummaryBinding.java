/*
 * Inflates and binds the baggage summary screen: a LinearLayout root with an MmbBaggageLayout, a
 * nested info notice section, a limit-reached notice text and a next button. inflate makes the
 * root, attaches it to parent only on request, and gives it to bind. bind looks the views up in
 * field order and wraps the notice section in its own binding. Only when every lookup succeeds
 * does it cast the root and build the holder; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.droidsonroids.gulfair.R;
import pl.droidsonroids.quatavel.feature.mmb.MmbBaggageLayout;


/**
 * Binding for R.layout.fragment_mmb_baggage_summary, with one nested binding of type MmbBaggageInfoNoticeSectionBinding.
 */
public final class MmbBaggageSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MmbBaggageLayout mmbBaggageAuxiliariesLayout;

  /**
   * Holds the nested binding, not the section view itself; the section view is reached through
   * this binding's getRoot.
   */
  @NonNull
  public final MmbBaggageInfoNoticeSectionBinding mmbBaggageInfoNoticeSection;

  @NonNull
  public final TextView mmbExtraBaggageLimitReachedNotice;

  @NonNull
  public final MaterialButton nextButton;

  private MmbBaggageSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull MmbBaggageLayout mmbBaggageAuxiliariesLayout,
      @NonNull MmbBaggageInfoNoticeSectionBinding mmbBaggageInfoNoticeSection,
      @NonNull TextView mmbExtraBaggageLimitReachedNotice,
      @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.mmbBaggageAuxiliariesLayout = mmbBaggageAuxiliariesLayout;
    this.mmbBaggageInfoNoticeSection = mmbBaggageInfoNoticeSection;
    this.mmbExtraBaggageLimitReachedNotice = mmbExtraBaggageLimitReachedNotice;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmbBaggageSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root that gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmbBaggageSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attach is false; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_mmb_baggage_summary, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmbBaggageSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mmbBaggageAuxiliariesLayout;
      MmbBaggageLayout mmbBaggageAuxiliariesLayout = ViewBindings.findChildViewById(rootView, id);
      if (mmbBaggageAuxiliariesLayout == null) {
        break missingId;
      }

      // Looked up as a plain View because the nested binding does its own typed lookups inside it.
      id = R.id.mmb_baggage_info_notice_section;
      View mmbBaggageInfoNoticeSection = ViewBindings.findChildViewById(rootView, id);
      if (mmbBaggageInfoNoticeSection == null) {
        break missingId;
      }
      // Anything thrown by MmbBaggageInfoNoticeSectionBinding.bind leaves this method directly. It skips the remaining
      // lookups and the message built below.
      MmbBaggageInfoNoticeSectionBinding binding_mmbBaggageInfoNoticeSection = MmbBaggageInfoNoticeSectionBinding.bind(mmbBaggageInfoNoticeSection);

      id = R.id.mmb_extra_baggage_limit_reached_notice;
      TextView mmbExtraBaggageLimitReachedNotice = ViewBindings.findChildViewById(rootView, id);
      if (mmbExtraBaggageLimitReachedNotice == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only when the children are present.
      return new MmbBaggageSummaryBinding((LinearLayout) rootView, mmbBaggageAuxiliariesLayout,
          binding_mmbBaggageInfoNoticeSection, mmbExtraBaggageLimitReachedNotice, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
