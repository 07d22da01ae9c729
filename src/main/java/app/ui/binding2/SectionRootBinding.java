/*
 * Wraps a LinearLayout root that has no child views to look up.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SectionRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SectionRootBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null root gets a NullPointerException naming the parameter; a root that is not a
   * LinearLayout fails at the cast with ClassCastException.
   */
  @NonNull
  public static SectionRootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SectionRootBinding((LinearLayout) rootView);
  }
}
