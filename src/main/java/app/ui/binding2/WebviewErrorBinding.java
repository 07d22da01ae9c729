/*
 * Inflates and binds a webview error screen whose ConstraintLayout root holds an error description
 * text and a button. inflate builds the root and optionally adds it to parent. bind looks up the
 * two children and throws a NullPointerException that names the first missing id. The root is
 * exposed twice, through getRoot and as contentLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.droidsonroids.gulfair.R;


public final class WebviewErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView; bind fills it from a cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView errorDescriptionTextView;

  @NonNull
  public final MaterialButton errorScreenButton;

  /**
   * The constructor takes errorDescriptionTextView before contentLayout, unlike the field order,
   * and bind passes the arguments in this order.
   */
  private WebviewErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorDescriptionTextView, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialButton errorScreenButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.errorDescriptionTextView = errorDescriptionTextView;
    this.errorScreenButton = errorScreenButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview_error, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.errorDescriptionTextView;
      TextView errorDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorDescriptionTextView == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root of another type throws ClassCastException
      // before errorScreenButton is searched, so a missing button is then not reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.errorScreenButton;
      MaterialButton errorScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (errorScreenButton == null) {
        break missingId;
      }

      return new WebviewErrorBinding((ConstraintLayout) rootView, errorDescriptionTextView, contentLayout, errorScreenButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
