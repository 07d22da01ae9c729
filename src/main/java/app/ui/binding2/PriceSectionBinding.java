/*
 * Binds a price section that is inflated directly into its parent and exposes four text views and
 * one RecyclerView. inflate attaches the layout to the parent and binds the parent, so the parent
 * is the root. bind resolves all five children in a fixed order before building the binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gulfair.R;

public final class PriceSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView totalPriceCurrencyTextView;

  @NonNull
  public final RecyclerView totalPriceRecyclerView;

  @NonNull
  public final TextView totalPriceTitleTextView;

  @NonNull
  public final TextView totalPriceValueTextView;

  @NonNull
  public final TextView unavailableTextView;

  private PriceSectionBinding(@NonNull View rootView,
      @NonNull TextView totalPriceCurrencyTextView,
      @NonNull RecyclerView totalPriceRecyclerView, @NonNull TextView totalPriceTitleTextView,
      @NonNull TextView totalPriceValueTextView, @NonNull TextView unavailableTextView) {
    this.rootView = rootView;
    this.totalPriceCurrencyTextView = totalPriceCurrencyTextView;
    this.totalPriceRecyclerView = totalPriceRecyclerView;
    this.totalPriceTitleTextView = totalPriceTitleTextView;
    this.totalPriceValueTextView = totalPriceValueTextView;
    this.unavailableTextView = unavailableTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because the layout is attached to it and it is returned as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    
    inflater.inflate(R.layout.mmb_price_section, parent);
    return bind(parent);
  }

  @NonNull
  public static PriceSectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run currency, RecyclerView, title, value, then unavailable. A break on any null
    // skips the rest, so if both title and unavailable are absent, the message names only the
    // title's resource.
    missingId: {
      id = R.id.totalPriceCurrencyTextView;
      TextView totalPriceCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.totalPriceRecyclerView;
      RecyclerView totalPriceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceRecyclerView == null) {
        break missingId;
      }

      id = R.id.totalPriceTitleTextView;
      TextView totalPriceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitleTextView == null) {
        break missingId;
      }

      id = R.id.totalPriceValueTextView;
      TextView totalPriceValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceValueTextView == null) {
        break missingId;
      }

      id = R.id.unavailableTextView;
      TextView unavailableTextView = ViewBindings.findChildViewById(rootView, id);
      if (unavailableTextView == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so any parent type works as the root.
      return new PriceSectionBinding((View) rootView, totalPriceCurrencyTextView,
          totalPriceRecyclerView, totalPriceTitleTextView, totalPriceValueTextView,
          unavailableTextView);
    }
    // Converts the last attempted id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
