/*
 * Binds the view_attendee_complete_profile_banner layout to typed final fields, so callers can
 * reach the avatar views, banner text and the two buttons without doing their own lookups. Either
 * inflate overload creates the layout and hands its root to bind. bind looks up each required
 * child by id and builds the binding only when all of them are found. The root view is exposed
 * twice, through getRoot and through attendeeAlertView, because bind passes the same object for
 * both.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.attendees.R;
import com.sydato.ui.component.ComponentButton;

public final class ViewAttendeeCompleteProfileBannerBinding implements ViewBinding {
  /**
   * Holds the same RelativeLayout as attendeeAlertView, since bind passes the root view for both
   * constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout attendeeAlertView;

  @NonNull
  public final ShadowLayout avatar;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView avatarEmpty;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final ComponentButton buttonLater;

  @NonNull
  public final ComponentButton buttonUpdateNow;

  private ViewAttendeeCompleteProfileBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout attendeeAlertView, @NonNull ShadowLayout avatar,
      @NonNull FrameLayout avatarContainer, @NonNull ImageView avatarEmpty,
      @NonNull ImageView avatarImage, @NonNull TextView bannerText,
      @NonNull ComponentButton buttonLater, @NonNull ComponentButton buttonUpdateNow) {
    this.rootView = rootView;
    this.attendeeAlertView = attendeeAlertView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.avatarEmpty = avatarEmpty;
    this.avatarImage = avatarImage;
    this.bannerText = bannerText;
    this.buttonLater = buttonLater;
    this.buttonUpdateNow = buttonUpdateNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendeeCompleteProfileBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendeeCompleteProfileBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from that parent while
    // still returning the inflated root rather than the parent. bind needs that root, so attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.view_attendee_complete_profile_banner, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that case needs a non-null parent or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendeeCompleteProfileBannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException instead of the missing-id error.
      RelativeLayout attendeeAlertView = (RelativeLayout) rootView;

      id = R.id.avatar;
      // findChildViewById returns null when no view with this id sits under the root. A null here
      // jumps past the return to the throw, with id still naming avatar.
      ShadowLayout avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatarEmpty;
      ImageView avatarEmpty = ViewBindings.findChildViewById(rootView, id);
      if (avatarEmpty == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.bannerText;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.buttonLater;
      ComponentButton buttonLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonLater == null) {
        break missingId;
      }

      id = R.id.buttonUpdateNow;
      ComponentButton buttonUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateNow == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, and returning here skips the throw that
      // follows the block.
      return new ViewAttendeeCompleteProfileBannerBinding((RelativeLayout) rootView,
          attendeeAlertView, avatar, avatarContainer, avatarEmpty, avatarImage, bannerText,
          buttonLater, buttonUpdateNow);
    }
    // Only the first missing view in lookup order is reported, because each break happens before
    // the later lookups run. For example, with bannerText and buttonLater both absent, the message
    // names bannerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
