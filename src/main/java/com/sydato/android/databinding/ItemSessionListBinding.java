/*
 * Binds the item_session_list layout to typed fields so callers can reach each child view without
 * repeated lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up every required child by id, stops at the first one that is absent, and otherwise passes
 * them all to the private constructor. The binding keeps no state beyond these references, and the
 * views stay owned by their hierarchy. The root must be a RelativeLayoutWithCheckedState, and it
 * also serves as the scheduleItemRow field.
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
import com.sydato.android.view.RelativeLayoutWithCheckedState;
import com.sydato.android.view.SessionAlertButton;
import com.sydato.android.view.TrackColorCircles;
import com.sydato.ui.component.Keyline;

/**
 * The constructor is private, so an instance exists only after bind has found every view, and
 * every field is non-null from then on.
 */
public final class ItemSessionListBinding implements ViewBinding {
  /**
   * Root of the inflated row; getRoot returns it, and it is the same object as scheduleItemRow.
   */
  @NonNull
  private final RelativeLayoutWithCheckedState rootView;

  @NonNull
  public final TextView connectionsTextLabel;

  @NonNull
  public final RelativeLayout content;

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

  @NonNull
  public final SessionAlertButton registrationButton;

  @NonNull
  public final LinearLayout rowContent;

  /**
   * Not found by a child lookup: bind stores the root view itself here, so this field and getRoot
   * refer to one object.
   */
  @NonNull
  public final RelativeLayoutWithCheckedState scheduleItemRow;

  @NonNull
  public final TextView sectionHeader;

  @NonNull
  public final TextView spacesTextLabel;

  @NonNull
  public final LinearLayout tracksContainer;

  @NonNull
  public final TrackColorCircles tracksView;

  /**
   * Only stores what bind found; nothing is checked or copied here.
   */
  private ItemSessionListBinding(@NonNull RelativeLayoutWithCheckedState rootView,
      @NonNull TextView connectionsTextLabel, @NonNull RelativeLayout content,
      @NonNull Keyline divider, @NonNull TextView eventEndTime,
      @NonNull LinearLayout eventRowDetails, @NonNull TextView eventStartTime,
      @NonNull TextView eventTitle, @NonNull LinearLayout gutterShade,
      @NonNull TextView locationTextLabel, @NonNull SessionAlertButton registrationButton,
      @NonNull LinearLayout rowContent, @NonNull RelativeLayoutWithCheckedState scheduleItemRow,
      @NonNull TextView sectionHeader, @NonNull TextView spacesTextLabel,
      @NonNull LinearLayout tracksContainer, @NonNull TrackColorCircles tracksView) {
    this.rootView = rootView;
    this.connectionsTextLabel = connectionsTextLabel;
    this.content = content;
    this.divider = divider;
    this.eventEndTime = eventEndTime;
    this.eventRowDetails = eventRowDetails;
    this.eventStartTime = eventStartTime;
    this.eventTitle = eventTitle;
    this.gutterShade = gutterShade;
    this.locationTextLabel = locationTextLabel;
    this.registrationButton = registrationButton;
    this.rowContent = rowContent;
    this.scheduleItemRow = scheduleItemRow;
    this.sectionHeader = sectionHeader;
    this.spacesTextLabel = spacesTextLabel;
    this.tracksContainer = tracksContainer;
    this.tracksView = tracksView;
  }

  @Override
  @NonNull
  public RelativeLayoutWithCheckedState getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemSessionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ItemSessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so bind receives the
    // row root rather than parent; passing parent still lets the inflater build layout params
    // suited to it.
    View root = inflater.inflate(R.layout.item_session_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the row root; any other view type makes the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static ItemSessionListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Worked case: if connectionsTextLabel and content are found but divider is not, id still
    // holds R.id.divider at the break, so the exception names divider.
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

      id = R.id.registration_button;
      SessionAlertButton registrationButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      id = R.id.rowContent;
      LinearLayout rowContent = ViewBindings.findChildViewById(rootView, id);
      if (rowContent == null) {
        break missingId;
      }

      // The row is the root itself, so there is no lookup and no missing check for it.
      RelativeLayoutWithCheckedState scheduleItemRow = (RelativeLayoutWithCheckedState) rootView;

      id = R.id.sectionHeader;
      TextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.spacesTextLabel;
      TextView spacesTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (spacesTextLabel == null) {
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

      return new ItemSessionListBinding((RelativeLayoutWithCheckedState) rootView,
          connectionsTextLabel, content, divider, eventEndTime, eventRowDetails, eventStartTime,
          eventTitle, gutterShade, locationTextLabel, registrationButton, rowContent,
          scheduleItemRow, sectionHeader, spacesTextLabel, tracksContainer, tracksView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
