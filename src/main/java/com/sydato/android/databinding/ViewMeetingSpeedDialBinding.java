/*
 * Wraps the meeting speed dial layout, whose FrameLayout root holds the status control. The
 * one-argument inflate creates it detached, and the three-argument form can add it to a parent.
 * bind casts the root and finds the control; ViewMeetingFooterActionBinding also uses it for a
 * view already in place.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.sydato.android.app.activity.guide.details.session.action.MeetingSpeedDialView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/**
 * Binding for view_meeting_speed_dial: the invitee's accept and decline button.
 */
public final class ViewMeetingSpeedDialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MeetingSpeedDialView meetingStatusSpeedDial;

  private ViewMeetingSpeedDialBinding(@NonNull FrameLayout rootView, @NonNull MeetingSpeedDialView meetingStatusSpeedDial) {
    this.rootView = rootView;
    this.meetingStatusSpeedDial = meetingStatusSpeedDial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeetingSpeedDialBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent to supply layout parameters, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeetingSpeedDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind needs; addView below attaches
    // it when asked.
    View root = inflater.inflate(R.layout.view_meeting_speed_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeetingSpeedDialBinding bind(@NonNull View rootView) {
    // The cast requires a FrameLayout root.
    return new ViewMeetingSpeedDialBinding((FrameLayout) rootView, rootView.findViewById(R.id.meetingStatusSpeedDial));
  }
}
