/*
 * Binds the schedule_list_item layout, a RelativeLayout row with time, title, location, track and
 * meeting-invite views, to typed fields. Both inflate overloads build the tree and pass its root
 * to bind. bind looks up eighteen children by id and throws with the resource name of the first
 * one missing. Otherwise it hands them, together with the root, to the private constructor. The
 * binding only holds these references.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.schedule.eventlist.adapter.MeetingInviteFooterView;
import com.sydato.android.schedule.eventlist.ui.TrackColorCircles;
import com.sydato.android.view.SessionAlertButton;
import com.sydato.ui.component.Keyline;

/**
 * The private constructor means an instance exists only once bind has found every view, so no
 * field is ever null.
 */
public final class ScheduleListItemBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; the same object as scheduleItemRow.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connectionsTextLabel;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final Keyline divider;

  @NonNull
  public final TextView eventEndTime;

  @NonNull
  public final LinearLayout eventRowDetails;

  @NonNull
  public final TextView eventStartTime;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final LinearLayout gutterShade;

  @NonNull
  public final TextView locationTextLabel;

  /**
   * Required like every other child: a layout without the meeting-invite views cannot be bound,
   * and bind throws for it.
   */
  @NonNull
  public final MeetingInviteFooterView meetingInviteFooter;

  @NonNull
  public final Keyline meetingInviteKeyline;

  @NonNull
  public final TextView meetingInviteTitle;

  @NonNull
  public final SessionAlertButton registrationButton;

  /**
   * Not looked up: bind assigns the root view itself to this field.
   */
  @NonNull
  public final RelativeLayout scheduleItemRow;

  @NonNull
  public final TextView spacesTextLabel;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final LinearLayout tracksContainer;

  /**
   * This TrackColorCircles comes from schedule.eventlist.ui, not the view package that
   * ItemSessionListBinding imports it from.
   */
  @NonNull
  public final TrackColorCircles tracksView;

  private ScheduleListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connectionsTextLabel, @NonNull RelativeLayout content,
      @NonNull LinearLayout contentContainer, @NonNull Keyline divider,
      @NonNull TextView eventEndTime, @NonNull LinearLayout eventRowDetails,
      @NonNull TextView eventStartTime, @NonNull TextView eventTitle,
      @NonNull LinearLayout gutterShade, @NonNull TextView locationTextLabel,
      @NonNull MeetingInviteFooterView meetingInviteFooter, @NonNull Keyline meetingInviteKeyline,
      @NonNull TextView meetingInviteTitle, @NonNull SessionAlertButton registrationButton,
      @NonNull RelativeLayout scheduleItemRow, @NonNull TextView spacesTextLabel,
      @NonNull LinearLayout timeLayout, @NonNull LinearLayout tracksContainer,
      @NonNull TrackColorCircles tracksView) {
    this.rootView = rootView;
    this.connectionsTextLabel = connectionsTextLabel;
    this.content = content;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.eventEndTime = eventEndTime;
    this.eventRowDetails = eventRowDetails;
    this.eventStartTime = eventStartTime;
    this.eventTitle = eventTitle;
    this.gutterShade = gutterShade;
    this.locationTextLabel = locationTextLabel;
    this.meetingInviteFooter = meetingInviteFooter;
    this.meetingInviteKeyline = meetingInviteKeyline;
    this.meetingInviteTitle = meetingInviteTitle;
    this.registrationButton = registrationButton;
    this.scheduleItemRow = scheduleItemRow;
    this.spacesTextLabel = spacesTextLabel;
    this.timeLayout = timeLayout;
    this.tracksContainer = tracksContainer;
    this.tracksView = tracksView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so nothing is attached and no parent layout params are applied.
   */
  @NonNull
  public static ScheduleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or the addView call fails.
   */
  @NonNull
  public static ScheduleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view manually afterwards, so bind always gets the
    // row root rather than the parent.
    View root = inflater.inflate(R.layout.schedule_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout for the casts below; otherwise ClassCastException is thrown.
   */
  @NonNull
  public static ScheduleListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Worked case: if every view through meetingInviteKeyline exists but meetingInviteTitle does
    // not, id is R.id.meetingInviteTitle at the break, and the message names it. When several
    // views are missing, the first in this order is reported.
    missingId: {
      id = R.id.connectionsTextLabel;
      TextView connectionsTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectionsTextLabel == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.eventEndTime;
      TextView eventEndTime = ViewBindings.findChildViewById(rootView, id);
      if (eventEndTime == null) {
        break missingId;
      }

      id = R.id.eventRowDetails;
      LinearLayout eventRowDetails = ViewBindings.findChildViewById(rootView, id);
      if (eventRowDetails == null) {
        break missingId;
      }

      id = R.id.eventStartTime;
      TextView eventStartTime = ViewBindings.findChildViewById(rootView, id);
      if (eventStartTime == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.gutterShade;
      LinearLayout gutterShade = ViewBindings.findChildViewById(rootView, id);
      if (gutterShade == null) {
        break missingId;
      }

      id = R.id.locationTextLabel;
      TextView locationTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationTextLabel == null) {
        break missingId;
      }

      id = R.id.meetingInviteFooter;
      MeetingInviteFooterView meetingInviteFooter = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteFooter == null) {
        break missingId;
      }

      id = R.id.meetingInviteKeyline;
      Keyline meetingInviteKeyline = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteKeyline == null) {
        break missingId;
      }

      id = R.id.meetingInviteTitle;
      TextView meetingInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteTitle == null) {
        break missingId;
      }

      id = R.id.registration_button;
      SessionAlertButton registrationButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      // The root serves as the row view itself, so it needs no lookup or missing check.
      RelativeLayout scheduleItemRow = (RelativeLayout) rootView;

      id = R.id.spacesTextLabel;
      TextView spacesTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (spacesTextLabel == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tracksContainer;
      LinearLayout tracksContainer = ViewBindings.findChildViewById(rootView, id);
      if (tracksContainer == null) {
        break missingId;
      }

      id = R.id.tracks_view;
      TrackColorCircles tracksView = ViewBindings.findChildViewById(rootView, id);
      if (tracksView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded.
      return new ScheduleListItemBinding((RelativeLayout) rootView, connectionsTextLabel, content,
          contentContainer, divider, eventEndTime, eventRowDetails, eventStartTime, eventTitle,
          gutterShade, locationTextLabel, meetingInviteFooter, meetingInviteKeyline,
          meetingInviteTitle, registrationButton, scheduleItemRow, spacesTextLabel, timeLayout,
          tracksContainer, tracksView);
    }
    // Resolves the id left by the break into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
