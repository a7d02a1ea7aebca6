/*
 * Turns the collapsing profile header layout into typed fields. inflate creates the view tree, and
 * bind looks up the four required children by id, failing on the first one that is absent. The
 * result keeps every child together with the root.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.ProfileAvatarContainerView;
import com.sydato.attendees.R;
import com.sydato.ui.component.CircularUserImageView;

/**
 * Binds the collapsing profile header: the cover image, the avatar, the name and the toolbar under a
 * ProfileAvatarContainerView, which is also exposed as appBar.
 */
public final class ViewProfileAvatarContainerBinding implements ViewBinding {
  @NonNull
  private final ProfileAvatarContainerView rootView;

  /**
   * The same object as rootView; bind sets both from the one root view.
   */
  @NonNull
  public final ProfileAvatarContainerView appBar;

  @NonNull
  public final CircularUserImageView avatar;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final Toolbar toolbar;

  private ViewProfileAvatarContainerBinding(@NonNull ProfileAvatarContainerView rootView, @NonNull ProfileAvatarContainerView appBar, @NonNull CircularUserImageView avatar, @NonNull ImageView coverImage, @NonNull TextView name, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avatar = avatar;
    this.coverImage = coverImage;
    this.name = name;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ProfileAvatarContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileAvatarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileAvatarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's root rather than the parent. The
    // root is added by hand afterwards, so bind always receives the header itself.
    View root = inflater.inflate(R.layout.view_profile_avatar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileAvatarContainerBinding bind(@NonNull View rootView) {
    // The first child that is missing ends the block with its id left in `id`.
    int id;
    missingId: {
      // Children are checked in this order, so when both avatar and toolbar are absent the error
      // names avatar.
      id = R.id.avatar;
      CircularUserImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root needs no lookup. It is cast to ProfileAvatarContainerView, which the layout's
      // root must be.
      ProfileAvatarContainerView appBar = (ProfileAvatarContainerView) rootView;

      return new ViewProfileAvatarContainerBinding((ProfileAvatarContainerView) rootView, appBar, avatar, coverImage, name, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message, with
    // package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
