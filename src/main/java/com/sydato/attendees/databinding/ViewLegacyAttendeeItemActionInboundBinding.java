/*
 * Binds the view_legacy_attendee_item_action_inbound layout, whose root is an InboundActionView
 * holding accept and decline SpinnerButtonLayout children. Either inflate overload creates the
 * layout and passes it to bind. bind looks up the accept button, casts the root, then looks up the
 * decline button, and builds the binding only if both buttons exist. The root is stored twice, as
 * rootView and as attendeeItemInboundActionView.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.attendees.InboundActionView;
import com.sydato.ui.component.SpinnerButtonLayout;

public final class ViewLegacyAttendeeItemActionInboundBinding implements ViewBinding {
  /**
   * Same object as attendeeItemInboundActionView, since bind passes the root view for both.
   */
  @NonNull
  private final InboundActionView rootView;

  @NonNull
  public final SpinnerButtonLayout acceptInviteButton;

  @NonNull
  public final InboundActionView attendeeItemInboundActionView;

  @NonNull
  public final SpinnerButtonLayout declineInviteButton;

  private ViewLegacyAttendeeItemActionInboundBinding(@NonNull InboundActionView rootView,
      @NonNull SpinnerButtonLayout acceptInviteButton,
      @NonNull InboundActionView attendeeItemInboundActionView,
      @NonNull SpinnerButtonLayout declineInviteButton) {
    this.rootView = rootView;
    this.acceptInviteButton = acceptInviteButton;
    this.attendeeItemInboundActionView = attendeeItemInboundActionView;
    this.declineInviteButton = declineInviteButton;
  }

  @Override
  @NonNull
  public InboundActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLegacyAttendeeItemActionInboundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLegacyAttendeeItemActionInboundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and false keeps the return value the inflated
    // InboundActionView root rather than the parent.
    View root = inflater.inflate(R.layout.view_legacy_attendee_item_action_inbound, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLegacyAttendeeItemActionInboundBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accept_invite_button;
      SpinnerButtonLayout acceptInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptInviteButton == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. A missing accept_invite_button is reported
      // before a wrong root type, while a wrong root type surfaces as ClassCastException before
      // decline_invite_button is checked.
      InboundActionView attendeeItemInboundActionView = (InboundActionView) rootView;

      id = R.id.decline_invite_button;
      SpinnerButtonLayout declineInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (declineInviteButton == null) {
        break missingId;
      }

      return new ViewLegacyAttendeeItemActionInboundBinding((InboundActionView) rootView,
          acceptInviteButton, attendeeItemInboundActionView, declineInviteButton);
    }
    // For example, with only decline_invite_button absent, id still holds that id from the second
    // lookup and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
