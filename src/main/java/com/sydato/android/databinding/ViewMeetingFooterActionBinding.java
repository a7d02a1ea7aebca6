/*
 * Collects the meeting footer's views after its merge layout has been inflated into a parent,
 * which becomes the binding's root. The footer holds an owner action group and an invitee action
 * group. bind resolves the views of both groups, plus the speed dial, whose own binding wraps the
 * view with id speedDialFab. Callers can bind directly on a view that already contains these
 * children.
 */
package com.sydato.android.databinding;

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

import com.sydato.android.R;

/**
 * Binding for view_meeting_footer_action, a merge layout: the organizer's edit and delete, or the invitee's organizer and answer.
 */
public final class ViewMeetingFooterActionBinding implements ViewBinding {
  /**
   * Either the parent passed to inflate or the view passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout isOwnerActions;

  @NonNull
  public final TextView isOwnerMessage;

  @NonNull
  public final LinearLayout isInviteeActions;

  @NonNull
  public final TextView inviteeMessage;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView organizerText;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView delete;

  /**
   * Nested binding over the view with id speedDialFab, which ViewMeetingSpeedDialBinding.bind
   * casts to FrameLayout.
   */
  @NonNull
  public final ViewMeetingSpeedDialBinding speedDialFab;

  private ViewMeetingFooterActionBinding(@NonNull View rootView, @NonNull LinearLayout isOwnerActions, @NonNull TextView isOwnerMessage, @NonNull LinearLayout isInviteeActions, @NonNull TextView inviteeMessage, @NonNull FrameLayout avatarContainer, @NonNull ImageView avatar, @NonNull TextView organizerText, @NonNull TextView edit, @NonNull TextView delete, @NonNull ViewMeetingSpeedDialBinding speedDialFab) {
    this.rootView = rootView;
    this.isOwnerActions = isOwnerActions;
    this.isOwnerMessage = isOwnerMessage;
    this.isInviteeActions = isInviteeActions;
    this.inviteeMessage = inviteeMessage;
    this.avatarContainer = avatarContainer;
    this.avatar = avatar;
    this.organizerText = organizerText;
    this.edit = edit;
    this.delete = delete;
    this.speedDialFab = speedDialFab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeetingFooterActionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a parent given, the two-argument inflate merges the views into it, so the parent is
    // what bind searches and keeps as root.
    inflater.inflate(R.layout.view_meeting_footer_action, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMeetingFooterActionBinding bind(@NonNull View rootView) {
    // Every view is found with findViewById over the root's whole subtree, including the root
    // itself, in the order of the constructor's parameters. The speed dial's view is wrapped by
    // ViewMeetingSpeedDialBinding.bind before the constructor runs.
    return new ViewMeetingFooterActionBinding(rootView, rootView.findViewById(R.id.isOwnerActions), rootView.findViewById(R.id.isOwnerMessage), rootView.findViewById(R.id.isInviteeActions), rootView.findViewById(R.id.inviteeMessage), rootView.findViewById(R.id.avatarContainer), rootView.findViewById(R.id.avatar), rootView.findViewById(R.id.organizerText), rootView.findViewById(R.id.edit), rootView.findViewById(R.id.delete), ViewMeetingSpeedDialBinding.bind(rootView.findViewById(R.id.speedDialFab)));
  }
}
