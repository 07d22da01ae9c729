/*
 * Binds eight views of the booking price breakdown against a root view: a toolbar, a chevron
 * checkbox, a bottom sheet, currency and total texts, a container, a next button and a
 * RecyclerView. Unlike the other inflating bindings here, inflate attaches the layout straight
 * into the caller's parent and then binds against that parent. The root of the result is therefore
 * the parent itself, typed only as View. bind checks the eight ids in a fixed order and throws a
 * NullPointerException naming the first one absent. Once all are found, it builds the holder
 * without casting the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.droidsonroids.gulfair.R;


public final class BookingPriceBreakdownBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox bottomSheetChevron;

  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final LinearLayout mainContainerLayout;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final RecyclerView totalPriceTopElementRecyclerView;

  /**
   * Filled from the view with id bookingToolbar, so the lookup goes by that id and not by this
   * field's name.
   */
  @NonNull
  public final Toolbar toolbar;

  private BookingPriceBreakdownBinding(@NonNull View rootView,
      @NonNull Toolbar toolbar,
      @NonNull CheckBox bottomSheetChevron,
      @NonNull ConstraintLayout bottomSheetLayout,
      @NonNull TextView currencyText,
      @NonNull LinearLayout mainContainerLayout,
      @NonNull MaterialButton nextButton,
      @NonNull TextView totalPriceText,
      @NonNull RecyclerView totalPriceTopElementRecyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.bottomSheetChevron = bottomSheetChevron;
    this.bottomSheetLayout = bottomSheetLayout;
    this.currencyText = currencyText;
    this.mainContainerLayout = mainContainerLayout;
    this.nextButton = nextButton;
    this.totalPriceText = totalPriceText;
    this.totalPriceTopElementRecyclerView = totalPriceTopElementRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the two-argument LayoutInflater.inflate attaches the inflated
   * content to a non-null parent, and bind then needs that container to search.
   */
  @NonNull
  public static BookingPriceBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly with the message "parent", since the annotation alone is not
    // enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // When attaching, inflate returns the parent rather than the layout's own view, so its return
    // value is dropped and parent is bound directly.
    inflater.inflate(R.layout.booking_price_breakdown_container, parent);
    // Binds against parent, so parent is what ViewBindings.findChildViewById searches from and what getRoot returns.
    return bind(parent);
  }

  @NonNull
  public static BookingPriceBreakdownBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bookingToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bottomSheetChevron;
      CheckBox bottomSheetChevron = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetChevron == null) {
        break missingId;
      }

      id = R.id.bottomSheetLayout;
      ConstraintLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.currencyText;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.mainContainerLayout;
      LinearLayout mainContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerLayout == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.totalPriceText;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.totalPriceTopElementRecyclerView;
      RecyclerView totalPriceTopElementRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTopElementRecyclerView == null) {
        break missingId;
      }

      // No cast of rootView happens here, so any View type works as the root as long as all eight
      // children are found under it.
      return new BookingPriceBreakdownBinding(rootView, toolbar, bottomSheetChevron, bottomSheetLayout, currencyText, mainContainerLayout, nextButton, totalPriceText, totalPriceTopElementRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
