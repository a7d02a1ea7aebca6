/*
 * Binds the view_attendee_item_with_actions layout to typed final fields. Its children include an
 * avatar and its container, name, title and status views, and add, cancel, chat and
 * view-invitation buttons together with their containers. Either inflate overload builds the
 * layout and passes its root to bind. bind looks up seventeen children by id in a fixed order and
 * constructs the binding only if every one is present. Callers then reach the root through getRoot
 * and the children through the public fields, with no further lookups.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.attendees.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.SpinnerButtonLayout;

public final class ViewAttendeeItemWithActionsBinding implements ViewBinding {
  /**
   * The root is not one of the looked-up children. bind casts it to FrameLayout only when it
   * constructs the binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpinnerButtonLayout addButton;

  @NonNull
  public final FrameLayout addButtonContainer;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View attendeeItemActionRightMargin;

  /**
   * Here avatar is the ImageView and avatarContainer is the ShadowLayout, the reverse of the
   * banner binding's fields with the same names.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ShadowLayout avatarContainer;

  @NonNull
  public final SpinnerButtonLayout cancelButton;

  @NonNull
  public final FrameLayout cancelButtonContainer;

  @NonNull
  public final ComponentButton chatButton;

  @NonNull
  public final FrameLayout chatButtonContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout invitationButtonContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout status;

  @NonNull
  public final ImageView statusArrow;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView title;

  @NonNull
  public final ComponentButton viewInvitationButton;

  private ViewAttendeeItemWithActionsBinding(@NonNull FrameLayout rootView,
      @NonNull SpinnerButtonLayout addButton, @NonNull FrameLayout addButtonContainer,
      @NonNull View attendeeItemActionRightMargin, @NonNull ImageView avatar,
      @NonNull ShadowLayout avatarContainer, @NonNull SpinnerButtonLayout cancelButton,
      @NonNull FrameLayout cancelButtonContainer, @NonNull ComponentButton chatButton,
      @NonNull FrameLayout chatButtonContainer, @NonNull LinearLayout contentContainer,
      @NonNull LinearLayout invitationButtonContainer, @NonNull TextView name,
      @NonNull LinearLayout status, @NonNull ImageView statusArrow, @NonNull TextView statusText,
      @NonNull TextView title, @NonNull ComponentButton viewInvitationButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addButtonContainer = addButtonContainer;
    this.attendeeItemActionRightMargin = attendeeItemActionRightMargin;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.cancelButton = cancelButton;
    this.cancelButtonContainer = cancelButtonContainer;
    this.chatButton = chatButton;
    this.chatButtonContainer = chatButtonContainer;
    this.contentContainer = contentContainer;
    this.invitationButtonContainer = invitationButtonContainer;
    this.name = name;
    this.status = status;
    this.statusArrow = statusArrow;
    this.statusText = statusText;
    this.title = title;
    this.viewInvitationButton = viewInvitationButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendeeItemWithActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendeeItemWithActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. false keeps
    // the returned view the inflated root that bind expects.
    View root = inflater.inflate(R.layout.view_attendee_item_with_actions, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendeeItemWithActionsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup assigns id first, so a break leaves id naming the view that was not found. The
    // seventeen lookups run in the order written.
    missingId: {
      id = R.id.add_button;
      // findChildViewById is generic, so its result is assigned to the declared type without an
      // explicit cast. A view of another class under this id fails here with ClassCastException
      // rather than being treated as missing.
      SpinnerButtonLayout addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.add_button_container;
      FrameLayout addButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addButtonContainer == null) {
        break missingId;
      }

      id = R.id.attendeeItemActionRightMargin;
      View attendeeItemActionRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (attendeeItemActionRightMargin == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      ShadowLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      SpinnerButtonLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancel_button_container;
      FrameLayout cancelButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonContainer == null) {
        break missingId;
      }

      id = R.id.chat_button;
      ComponentButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chat_button_container;
      FrameLayout chatButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatButtonContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.invitation_button_container;
      LinearLayout invitationButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (invitationButtonContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      LinearLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusArrow;
      ImageView statusArrow = ViewBindings.findChildViewById(rootView, id);
      if (statusArrow == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewInvitationButton;
      ComponentButton viewInvitationButton = ViewBindings.findChildViewById(rootView, id);
      if (viewInvitationButton == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only here, after all lookups, so a missing child
      // is reported before a wrong root type would be.
      return new ViewAttendeeItemWithActionsBinding((FrameLayout) rootView, addButton,
          addButtonContainer, attendeeItemActionRightMargin, avatar, avatarContainer,
          cancelButton, cancelButtonContainer, chatButton, chatButtonContainer, contentContainer,
          invitationButtonContainer, name, status, statusArrow, statusText, title,
          viewInvitationButton);
    }
    // With, say, cancel_button and title both absent, the block breaks at cancel_button and the
    // message reports only that resource name. title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
