/*
 * Gives typed access to the search screen layout. inflate loads fragment_search, and bind collects
 * the results list, the view switcher, the toolbar and the search view from under a LinearLayout
 * root. bind checks the four IDs in declaration order and throws on the first one absent, so a
 * holder it returns has every field set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.quatavel.R;


public final class SearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  @NonNull
  public final ViewSwitcher searchResultsViewSwitcher;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final SearchView searchView;

  private SearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView searchResultsRecyclerView,
      @NonNull ViewSwitcher searchResultsViewSwitcher, @NonNull Toolbar searchToolbar,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
    this.searchResultsViewSwitcher = searchResultsViewSwitcher;
    this.searchToolbar = searchToolbar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is created unattached and added by hand only when asked, so bind always receives
    // the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the error path with id still set to the ID just searched for.
    missingId: {
      id = R.id.searchResultsRecyclerView;
      RecyclerView searchResultsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRecyclerView == null) {
        break missingId;
      }

      // The results list and the switcher are found independently by ID; nothing here checks how
      // they are nested.
      id = R.id.searchResultsViewSwitcher;
      ViewSwitcher searchResultsViewSwitcher = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (searchResultsViewSwitcher == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      Toolbar searchToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new SearchBinding((LinearLayout) rootView, searchResultsRecyclerView,
          searchResultsViewSwitcher, searchToolbar, searchView);
    }
    // Resolves the failing numeric ID to its name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
