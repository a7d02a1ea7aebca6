/*
 * Keeps typed references to the eleven required children of the attendee item layout with actions,
 * rooted at an AttendeeItemWithActionsView. Either inflate overload builds the layout and passes
 * its root to bind. bind looks up the children in declaration order, stops at the first one absent
 * and throws naming its id, and otherwise builds the binding through the private constructor.
 * Fields are final and set once, so a binding always reflects the one view tree it was made from.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.attendees.AttendeeItemWithActionsView;
import com.sydato.attendees.R;
import com.sydato.ui.component.Keyline;

public final class ViewLegacyAttendeeItemWithActionsBinding implements ViewBinding {
  @NonNull
  private final AttendeeItemWithActionsView rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View attendeeItemActionRightMargin;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ShadowLayout avatarContainer;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * divider and dividerLast are separate required Keyline children; both must exist for bind to
   * succeed.
   */
  @NonNull
  public final Keyline divider;

  @NonNull
  public final Keyline dividerLast;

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

  private ViewLegacyAttendeeItemWithActionsBinding(@NonNull AttendeeItemWithActionsView rootView,
      @NonNull View attendeeItemActionRightMargin, @NonNull ImageView avatar,
      @NonNull ShadowLayout avatarContainer, @NonNull LinearLayout contentContainer,
      @NonNull Keyline divider, @NonNull Keyline dividerLast, @NonNull TextView name,
      @NonNull LinearLayout status, @NonNull ImageView statusArrow, @NonNull TextView statusText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.attendeeItemActionRightMargin = attendeeItemActionRightMargin;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.dividerLast = dividerLast;
    this.name = name;
    this.status = status;
    this.statusArrow = statusArrow;
    this.statusText = statusText;
    this.title = title;
  }

  @Override
  @NonNull
  public AttendeeItemWithActionsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLegacyAttendeeItemWithActionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLegacyAttendeeItemWithActionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added below
    // instead, so bind gets the inflated root rather than the parent the inflater would otherwise
    // return.
    View root = inflater.inflate(R.layout.view_legacy_attendee_item_with_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLegacyAttendeeItemWithActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in a fixed order and each one assigns id first. A layout missing both avatar
      // and title therefore reports R.id.avatar, because avatar is checked earlier.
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

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      Keyline divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerLast;
      Keyline dividerLast = ViewBindings.findChildViewById(rootView, id);
      if (dividerLast == null) {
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

      // The root is cast only here, after all eleven lookups. A missing child is therefore
      // reported before a root of the wrong type raises ClassCastException.
      return new ViewLegacyAttendeeItemWithActionsBinding((AttendeeItemWithActionsView) rootView, attendeeItemActionRightMargin, avatar, avatarContainer, contentContainer, divider, dividerLast, name, status, statusArrow, statusText, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
