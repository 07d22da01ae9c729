/*
 * Wraps one inflated passenger ticket row: the inflate overloads create the layout and pass its
 * root to bind, which finds the name and ticket number text views and returns them with the root,
 * or throws naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.droidsonroids.quatavel.R;

/**
 * Binds passengers_ticket_list_item.
 */
public final class PassengerTicketListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fullNameTextView;

  @NonNull
  public final TextView ticketNumberTextView;

  private PassengerTicketListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView fullNameTextView, @NonNull TextView ticketNumberTextView) {
    this.rootView = rootView;
    this.fullNameTextView = fullNameTextView;
    this.ticketNumberTextView = ticketNumberTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerTicketListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerTicketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.passengers_ticket_list_item, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerTicketListItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block early keeps id at the view that was missing, for the message
    // below.
    missingId: {
      id = R.id.fullNameTextView;
      TextView fullNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTextView == null) {
        break missingId;
      }

      id = R.id.ticketNumberTextView;
      TextView ticketNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new PassengerTicketListItemBinding((LinearLayout) rootView, fullNameTextView, ticketNumberTextView);
    }
    // getResourceName gives the full name, such as package:id/ticketNumberTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
