/*
 * Binds view_edit_settings_avatar, a merge layout whose two ImageViews are inflated straight into
 * the given parent. There is no separate layout root, so the parent itself becomes the binding's
 * root. inflate must receive the real parent, and bind must be given that parent, not a child.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

/**
 * Binds view_edit_settings_avatar (a merge layout) inflated straight into its parent, the
 * EditSettingsAvatarView: the avatar and the round button that changes it.
 */
public final class ViewEditSettingsAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView editSettingsAvatar;

  @NonNull
  public final ImageView editSettingsChangeAvatar;

  /**
   * rootView is the parent the merge was inflated into, so getRoot returns a view that existed
   * before this binding did.
   */
  private ViewEditSettingsAvatarBinding(@NonNull View rootView, @NonNull ImageView editSettingsAvatar,
      @NonNull ImageView editSettingsChangeAvatar) {
    this.rootView = rootView;
    this.editSettingsAvatar = editSettingsAvatar;
    this.editSettingsChangeAvatar = editSettingsChangeAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSettingsAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check despite the annotation. A null parent fails here with the message "parent"
    // instead of deeper inside LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the merged children directly to parent. A merge layout can
    // be inflated only this way, with a non-null root and attachment.
    inflater.inflate(R.layout.view_edit_settings_avatar, parent);
    // bind receives the parent because the merged children are now its direct children. Passing a
    // child view instead would miss them.
    return bind(parent);
  }

  @NonNull
  public static ViewEditSettingsAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, and the first absent id ends the block. If only
      // editSettingsChangeAvatar is missing, the exception names that id.
      id = R.id.editSettingsAvatar;
      ImageView editSettingsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (editSettingsAvatar == null) {
        break missingId;
      }

      id = R.id.editSettingsChangeAvatar;
      ImageView editSettingsChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (editSettingsChangeAvatar == null) {
        break missingId;
      }

      return new ViewEditSettingsAvatarBinding(rootView, editSettingsAvatar, editSettingsChangeAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
