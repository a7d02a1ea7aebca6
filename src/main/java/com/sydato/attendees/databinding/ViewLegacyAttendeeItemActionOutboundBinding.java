/*
 * Keeps typed references to the views of the outbound attendee action layout, so callers skip
 * repeated id lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up the three required children in a fixed order. It either returns a binding or throws
 * naming the first absent id. The root is itself an AttendeeItemOutboundActionView, so getRoot and
 * attendeeItemOutboundActionView give the same object.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.AttendeeItemOutboundActionView;
import com.sydato.attendees.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.SpinnerButtonLayout;

public final class ViewLegacyAttendeeItemActionOutboundBinding implements ViewBinding {
  @NonNull
  private final AttendeeItemOutboundActionView rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it for both.
   */
  @NonNull
  public final AttendeeItemOutboundActionView attendeeItemOutboundActionView;

  @NonNull
  public final SpinnerButtonLayout cancelAction;

  @NonNull
  public final SpinnerButtonLayout connectAction;

  @NonNull
  public final ComponentButton connected;

  private ViewLegacyAttendeeItemActionOutboundBinding(@NonNull AttendeeItemOutboundActionView rootView,
      @NonNull AttendeeItemOutboundActionView attendeeItemOutboundActionView,
      @NonNull SpinnerButtonLayout cancelAction, @NonNull SpinnerButtonLayout connectAction,
      @NonNull ComponentButton connected) {
    this.rootView = rootView;
    this.attendeeItemOutboundActionView = attendeeItemOutboundActionView;
    this.cancelAction = cancelAction;
    this.connectAction = connectAction;
    this.connected = connected;
  }

  @Override
  @NonNull
  public AttendeeItemOutboundActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLegacyAttendeeItemActionOutboundBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLegacyAttendeeItemActionOutboundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for it. Attaching is left
    // to addView below, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.view_legacy_attendee_item_action_outbound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLegacyAttendeeItemActionOutboundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before missing children are checked.
      AttendeeItemOutboundActionView attendeeItemOutboundActionView = (AttendeeItemOutboundActionView) rootView;

      // id is set before each lookup, so after a break it holds the one that failed. If
      // connectAction is absent, the message names R.id.connectAction even though cancelAction was
      // found.
      id = R.id.cancelAction;
      SpinnerButtonLayout cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.connectAction;
      SpinnerButtonLayout connectAction = ViewBindings.findChildViewById(rootView, id);
      if (connectAction == null) {
        break missingId;
      }

      id = R.id.connected;
      ComponentButton connected = ViewBindings.findChildViewById(rootView, id);
      if (connected == null) {
        break missingId;
      }

      return new ViewLegacyAttendeeItemActionOutboundBinding((AttendeeItemOutboundActionView) rootView, attendeeItemOutboundActionView, cancelAction, connectAction, connected);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
