/*
 * Holds typed references to eighteen required child views of the fragment_session_details layout
 * plus its FrameLayout root. Callers either use inflate, which builds the tree and forwards the
 * root to bind, or call bind directly on an already inflated tree. bind resolves the children by
 * id in the same order as the fields, wrapping the dateTimeDivider view in a KeylineFullBinding. A
 * missing id ends bind with an exception naming that id, so no partially filled instance is ever
 * returned.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.DescriptionView;
import com.sydato.android.app.activity.guide.details.DetailsConferenceLinkView;
import com.sydato.android.app.activity.guide.details.DetailsGuestView;
import com.sydato.android.app.activity.guide.details.LinksView;
import com.sydato.android.app.activity.guide.details.LocationView;
import com.sydato.android.app.activity.guide.details.OverallRatingView;
import com.sydato.android.app.activity.guide.details.QuickInfoView;
import com.sydato.android.app.activity.guide.details.session.AlarmView;
import com.sydato.android.app.activity.guide.details.session.SpotsRemainingPillView;
import com.sydato.android.app.activity.guide.details.session.action.MeetingFooterActionView;
import com.sydato.android.app.activity.guide.details.session.action.RegistrationFooterView;
import com.sydato.android.app.activity.guide.details.session.datetime.SessionDateTimeView;
import com.sydato.android.schedule.details.view.TrackRecyclerView;
import com.sydato.android.schedule.details.view.TrackSingleView;
import com.sydato.android.view.BulletView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.databinding.KeylineFullBinding;

public final class FragmentSessionDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlarmView alarmView;

  @NonNull
  public final BulletView bullet;

  /**
   * A binding built from the view with this id, rather than the view itself.
   */
  @NonNull
  public final KeylineFullBinding dateTimeDivider;

  @NonNull
  public final DescriptionView description;

  @NonNull
  public final DetailsConferenceLinkView detailsConferenceLink;

  @NonNull
  public final SessionDateTimeView detailsDateTime;

  @NonNull
  public final DetailsGuestView detailsGuest;

  @NonNull
  public final LinksView links;

  /**
   * The overlay is a required child here; a layout without it cannot be bound at all.
   */
  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final LocationView locationView;

  @NonNull
  public final MeetingFooterActionView meetingInviteFooter;

  @NonNull
  public final OverallRatingView overallRatingView;

  @NonNull
  public final QuickInfoView quickInfo;

  @NonNull
  public final RegistrationFooterView registrationFooter;

  /**
   * Located by id like the other children; the pill and alarm views are looked up on their own,
   * not through this container.
   */
  @NonNull
  public final LinearLayout spotsAndAlarmContainer;

  @NonNull
  public final SpotsRemainingPillView spotsRemainingPill;

  @NonNull
  public final TrackSingleView trackSingle;

  @NonNull
  public final TrackRecyclerView tracksList;

  /**
   * Private, with bind as the only caller; every reference passed in has already been checked for
   * null, and the divider has already been wrapped.
   */
  private FragmentSessionDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull AlarmView alarmView, @NonNull BulletView bullet,
      @NonNull KeylineFullBinding dateTimeDivider, @NonNull DescriptionView description,
      @NonNull DetailsConferenceLinkView detailsConferenceLink,
      @NonNull SessionDateTimeView detailsDateTime, @NonNull DetailsGuestView detailsGuest,
      @NonNull LinksView links, @NonNull ComponentProgressIndeterminateOverlay loading,
      @NonNull LocationView locationView, @NonNull MeetingFooterActionView meetingInviteFooter,
      @NonNull OverallRatingView overallRatingView, @NonNull QuickInfoView quickInfo,
      @NonNull RegistrationFooterView registrationFooter,
      @NonNull LinearLayout spotsAndAlarmContainer, @NonNull SpotsRemainingPillView spotsRemainingPill,
      @NonNull TrackSingleView trackSingle, @NonNull TrackRecyclerView tracksList) {
    this.rootView = rootView;
    this.alarmView = alarmView;
    this.bullet = bullet;
    this.dateTimeDivider = dateTimeDivider;
    this.description = description;
    this.detailsConferenceLink = detailsConferenceLink;
    this.detailsDateTime = detailsDateTime;
    this.detailsGuest = detailsGuest;
    this.links = links;
    this.loading = loading;
    this.locationView = locationView;
    this.meetingInviteFooter = meetingInviteFooter;
    this.overallRatingView = overallRatingView;
    this.quickInfo = quickInfo;
    this.registrationFooter = registrationFooter;
    this.spotsAndAlarmContainer = spotsAndAlarmContainer;
    this.spotsRemainingPill = spotsRemainingPill;
    this.trackSingle = trackSingle;
    this.tracksList = tracksList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent to resolve its layout parameters, so the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the FrameLayout root itself rather than the
    // parent; when attachToParent is true, the root is added afterwards with addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_session_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout, not only one from inflate; rootView must be
   * the layout's root, since children are searched beneath it.
   */
  @NonNull
  public static FragmentSessionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below follows the same pattern: set id, search under rootView, and break out on
    // null so that the throw after this block reports that id.
    missingId: {
      id = R.id.alarmView;
      AlarmView alarmView = ViewBindings.findChildViewById(rootView, id);
      if (alarmView == null) {
        break missingId;
      }

      id = R.id.bullet;
      BulletView bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.dateTimeDivider;
      // Looked up as a plain View, since only the binding made from it is stored.
      View dateTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeDivider == null) {
        break missingId;
      }
      // Wrapping happens inside the block, so if a later lookup fails, this binding is dropped
      // along with everything else.
      KeylineFullBinding binding_dateTimeDivider = KeylineFullBinding.bind(dateTimeDivider);

      id = R.id.description;
      DescriptionView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detailsConferenceLink;
      DetailsConferenceLinkView detailsConferenceLink = ViewBindings.findChildViewById(rootView, id);
      if (detailsConferenceLink == null) {
        break missingId;
      }

      // Resource ids here mix styles, such as details_date_time and meeting_invite_footer, while
      // the field names are camelCase; the error message shows the resource form.
      id = R.id.details_date_time;
      SessionDateTimeView detailsDateTime = ViewBindings.findChildViewById(rootView, id);
      if (detailsDateTime == null) {
        break missingId;
      }

      id = R.id.detailsGuest;
      DetailsGuestView detailsGuest = ViewBindings.findChildViewById(rootView, id);
      if (detailsGuest == null) {
        break missingId;
      }

      id = R.id.links;
      LinksView links = ViewBindings.findChildViewById(rootView, id);
      if (links == null) {
        break missingId;
      }

      id = R.id.loading;
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.locationView;
      LocationView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.meeting_invite_footer;
      MeetingFooterActionView meetingInviteFooter = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteFooter == null) {
        break missingId;
      }

      id = R.id.overallRatingView;
      OverallRatingView overallRatingView = ViewBindings.findChildViewById(rootView, id);
      if (overallRatingView == null) {
        break missingId;
      }

      id = R.id.quickInfo;
      QuickInfoView quickInfo = ViewBindings.findChildViewById(rootView, id);
      if (quickInfo == null) {
        break missingId;
      }

      id = R.id.registration_footer;
      RegistrationFooterView registrationFooter = ViewBindings.findChildViewById(rootView, id);
      if (registrationFooter == null) {
        break missingId;
      }

      id = R.id.spots_and_alarm_container;
      LinearLayout spotsAndAlarmContainer = ViewBindings.findChildViewById(rootView, id);
      if (spotsAndAlarmContainer == null) {
        break missingId;
      }

      id = R.id.spotsRemainingPill;
      SpotsRemainingPillView spotsRemainingPill = ViewBindings.findChildViewById(rootView, id);
      if (spotsRemainingPill == null) {
        break missingId;
      }

      id = R.id.track_single;
      TrackSingleView trackSingle = ViewBindings.findChildViewById(rootView, id);
      if (trackSingle == null) {
        break missingId;
      }

      id = R.id.tracks_list;
      TrackRecyclerView tracksList = ViewBindings.findChildViewById(rootView, id);
      if (tracksList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a FrameLayout; it runs
      // only after all eighteen lookups succeed, so a missing view is reported first.
      return new FragmentSessionDetailsBinding((FrameLayout) rootView, alarmView, bullet,
          binding_dateTimeDivider, description, detailsConferenceLink, detailsDateTime,
          detailsGuest, links, loading, locationView, meetingInviteFooter, overallRatingView,
          quickInfo, registrationFooter, spotsAndAlarmContainer, spotsRemainingPill, trackSingle,
          tracksList);
    }
    // If tracks_list is the only absent view, all seventeen earlier lookups succeed, id ends as
    // R.id.tracks_list, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
