/*
 * Binds the sender's avatar, the text view and its bubble container from a merge layout for a text
 * message from the other user. inflate adds the layout's children to a required parent and binds
 * from that parent. bind checks the three views in order and throws a NullPointerException naming
 * the first one missing.
 */
package com.sydato.chat.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.chat.R;
import com.sydato.chat.conversation.view.ChatAvatarView;
import com.sydato.chat.conversation.view.messages.MessageTextView;

/**
 * Binding for the merge layout of a text message from the other user: their avatar, the bubble and its text.
 */
public final class ViewTheirTextMessageBinding implements ViewBinding {
  /**
   * The parent that holds the merged views. getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ChatAvatarView messageAvatar;

  @NonNull
  public final MessageTextView messageText;

  @NonNull
  public final FrameLayout messageTextContainer;

  private ViewTheirTextMessageBinding(@NonNull View rootView, @NonNull ChatAvatarView messageAvatar, @NonNull MessageTextView messageText, @NonNull FrameLayout messageTextContainer) {
    this.rootView = rootView;
    this.messageAvatar = messageAvatar;
    this.messageText = messageText;
    this.messageTextContainer = messageTextContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTheirTextMessageBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. If the avatar and
    // text are present but the container is not, the third lookup fails and the message names
    // messageTextContainer.
    missingId: {
      id = R.id.messageAvatar;
      ChatAvatarView messageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageAvatar == null) {
        break missingId;
      }

      id = R.id.messageText;
      MessageTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTextContainer;
      FrameLayout messageTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageTextContainer == null) {
        break missingId;
      }

      return new ViewTheirTextMessageBinding(rootView, messageAvatar, messageText, messageTextContainer);
    }
    // getResourceName gives the name in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTheirTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Refused up front, since merged views must be added to a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout has no root of its own: its views are inflated straight into the parent.
    inflater.inflate(R.layout.view_their_text_message, parent);
    return bind(parent);
  }
}
