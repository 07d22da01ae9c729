/*
 * Binds fragment_webview, whose root is a ViewSwitcher. bind casts the root into switcher, finds
 * the WebView and the ComposeView app bar by ID, then finds the error layout view and wraps it in
 * its own WebviewErrorBinding. The nested binding is created only after its view is found and
 * after every lookup here has passed. Anything the nested bind throws therefore surfaces from this
 * bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.quatavel.R;


public final class WebviewBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ComposeView webViewNavigationAppBar;

  @NonNull
  public final WebviewErrorBinding webviewErrorLayout;

  private WebviewBinding(@NonNull ViewSwitcher rootView, @NonNull ViewSwitcher switcher,
      @NonNull WebView webView, @NonNull ComposeView webViewNavigationAppBar,
      @NonNull WebviewErrorBinding webviewErrorLayout) {
    this.rootView = rootView;
    this.switcher = switcher;
    this.webView = webView;
    this.webViewNavigationAppBar = webViewNavigationAppBar;
    this.webviewErrorLayout = webviewErrorLayout;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is returned unattached and added to parent only when asked; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast outside the error path, so a root that is not a ViewSwitcher throws
      // ClassCastException before any lookup.
      ViewSwitcher switcher = (ViewSwitcher) rootView;

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Its ID uses underscores while its field is camel case; the lookup must use this exact ID.
      id = R.id.web_view_navigation_app_bar;
      ComposeView webViewNavigationAppBar = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (webViewNavigationAppBar == null) {
        break missingId;
      }

      id = R.id.webviewErrorLayout;
      // Found as a plain View because it is exposed through its own binding class rather than as a
      // widget field.
      View webviewErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewErrorLayout == null) {
        break missingId;
      }
      // Runs only after the view is confirmed present, so any failure here comes from the nested
      // binding and not from the missing-ID path below.
      WebviewErrorBinding binding_webviewErrorLayout = WebviewErrorBinding.bind(webviewErrorLayout);

      return new WebviewBinding((ViewSwitcher) rootView, switcher, webView, webViewNavigationAppBar,
          binding_webviewErrorLayout);
    }
    // Reports the first of the three looked-up IDs that was absent, by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
