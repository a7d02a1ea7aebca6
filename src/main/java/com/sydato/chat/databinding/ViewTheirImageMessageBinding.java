/*
 * Binds the sender's avatar and the image from a merge layout for an image from the other user.
 * inflate adds the layout's children to a required parent and binds from it. bind finds
 * messageAvatar, then messageImage, and throws a NullPointerException naming the first one
 * missing.
 */
package com.sydato.chat.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.chat.R;
import com.sydato.chat.conversation.view.ChatAvatarView;

/**
 * Binding for the merge layout of an image from the other user: their avatar and the image.
 */
public final class ViewTheirImageMessageBinding implements ViewBinding {
  /**
   * The parent the views were merged into, which getRoot returns.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ChatAvatarView messageAvatar;

  @NonNull
  public final ImageView messageImage;

  private ViewTheirImageMessageBinding(@NonNull View rootView, @NonNull ChatAvatarView messageAvatar, @NonNull ImageView messageImage) {
    this.rootView = rootView;
    this.messageAvatar = messageAvatar;
    this.messageImage = messageImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTheirImageMessageBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named.
    int id;
    // The avatar is checked first, so a layout lacking both views reports messageAvatar.
    missingId: {
      id = R.id.messageAvatar;
      ChatAvatarView messageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageAvatar == null) {
        break missingId;
      }

      id = R.id.messageImage;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      return new ViewTheirImageMessageBinding(rootView, messageAvatar, messageImage);
    }
    // Reached only through a break. getResourceName gives the missing view as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTheirImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, because merged views need one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout has no root of its own: its views are inflated straight into the parent.
    inflater.inflate(R.layout.view_their_image_message, parent);
    return bind(parent);
  }
}
