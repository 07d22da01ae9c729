/*
 * Wraps fare_rule_item: inflate builds the view detached, adds it to parent only when
 * attachToParent is true, then bind looks up the title and paragraph TextViews. A missing child
 * stops binding with a NullPointerException that names its resource, so a layout edit that drops
 * or renames either id fails on the first bind.
 */
package pl.droidsonroids.gulfair.booking.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gulfair.booking.payment.R;

/**
 * Binding for fare_rule_item: one fare rule, a title above its paragraph.
 */
public final class FareRuleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fareRuleTitleTextView;

  @NonNull
  public final TextView fareRuleParagraphTextView;

  private FareRuleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView fareRuleTitleTextView,
      @NonNull TextView fareRuleParagraphTextView) {
    this.rootView = rootView;
    this.fareRuleTitleTextView = fareRuleTitleTextView;
    this.fareRuleParagraphTextView = fareRuleParagraphTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attaching by hand afterwards still returns the item view rather
    // than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fare_rule_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareRuleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fareRuleTitleTextView;
      // findChildViewById searches the views below rootView, not rootView itself, so these ids
      // must sit on children.
      TextView fareRuleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fareRuleTitleTextView == null) {
        break missingId;
      }

      id = R.id.fareRuleParagraphTextView;
      TextView fareRuleParagraphTextView = ViewBindings.findChildViewById(rootView, id);
      if (fareRuleParagraphTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another class throws ClassCastException instead
      // of the missing-view error.
      return new FareRuleItemBinding((LinearLayout) rootView, fareRuleTitleTextView,
          fareRuleParagraphTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
