/*
 * Binds the single sectionLabel TextView of the section_item layout. inflate attaches the layout's
 * views to a required non-null parent and binds against that parent. bind has only one view to
 * check, so it tests it directly without the labelled block the other bindings use.
 */
package booking.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import pl.droidsonroids.quatavel.booking.shared.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SectionLabelBinding implements ViewBinding {
  private final View rootView;

  public final TextView sectionLabel;

  private SectionLabelBinding(View rootView, TextView sectionLabel) {
    this.rootView = rootView;
    this.sectionLabel = sectionLabel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SectionLabelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.section_item, parent);
    return bind(parent);
  }

  public static SectionLabelBinding bind(View rootView) {
    int id = R.id.sectionLabel;
    TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
    if (sectionLabel == null) {
      // The message gives the id's resource name, taken from rootView's Resources.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new SectionLabelBinding(rootView, sectionLabel);
  }
}
