/*
 * Binds a layout whose only view referenced here is the root: no child is looked up, so binding
 * can't fail on a missing view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import pl.droidsonroids.quatavel.R;

/**
 * Binds mmb_baggage_info_notice_section.
 */
public final class MmbBaggageInfoNoticeSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MmbBaggageInfoNoticeSectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmbBaggageInfoNoticeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML's root layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmbBaggageInfoNoticeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only supplying layout params; attaching is done afterwards
    // with addView when asked.
    View root = inflater.inflate(R.layout.mmb_baggage_info_notice_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmbBaggageInfoNoticeSectionBinding bind(@NonNull View rootView) {
    // Only a cast: a root that is not a LinearLayout throws ClassCastException here.
    return new MmbBaggageInfoNoticeSectionBinding((LinearLayout) rootView);
  }
}
