/*
 * Binds the views of a conversation row whose layout is a merge, so its children sit directly in
 * the row's own view. inflate adds the layout's children to the given parent and then binds from
 * that parent. bind also works on a view that already holds those children, and throws a
 * NullPointerException naming the first missing required view.
 */
package com.sydato.chat.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.chat.R;
import com.sydato.chat.conversation.view.ChatAvatarView;
import com.sydato.chat.conversationlist.SkeletonView;
import com.sydato.ui.component.DateTimeTextView;

/**
 * Binding for the merge layout of a conversation row: the other user's avatar and name, the last message with its time, and the loading skeleton over them.
 */
public final class ViewChannelItemBinding implements ViewBinding {
  /**
   * For a merge layout this is the parent the views were inflated into, not a view of the layout
   * itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView channelFriendlyName;

  @NonNull
  public final DateTimeTextView channelLastSent;

  @NonNull
  public final ChatAvatarView chatUserImageView;

  @NonNull
  public final TextView lastMessageText;

  @NonNull
  public final SkeletonView loadingSkeleton;

  private ViewChannelItemBinding(@NonNull View rootView, @NonNull TextView channelFriendlyName, @NonNull DateTimeTextView channelLastSent, @NonNull ChatAvatarView chatUserImageView, @NonNull TextView lastMessageText, @NonNull SkeletonView loadingSkeleton) {
    this.rootView = rootView;
    this.channelFriendlyName = channelFriendlyName;
    this.channelLastSent = channelLastSent;
    this.chatUserImageView = chatUserImageView;
    this.lastMessageText = lastMessageText;
    this.loadingSkeleton = loadingSkeleton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChannelItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named.
    int id;
    // Lookups run in field order and each sets id first, so a break leaves id on the first missing
    // view. A row lacking only lastMessageText reports that id.
    missingId: {
      id = R.id.channelFriendlyName;
      TextView channelFriendlyName = ViewBindings.findChildViewById(rootView, id);
      if (channelFriendlyName == null) {
        break missingId;
      }

      id = R.id.channelLastSent;
      DateTimeTextView channelLastSent = ViewBindings.findChildViewById(rootView, id);
      if (channelLastSent == null) {
        break missingId;
      }

      id = R.id.chatUserImageView;
      ChatAvatarView chatUserImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatUserImageView == null) {
        break missingId;
      }

      id = R.id.lastMessageText;
      TextView lastMessageText = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageText == null) {
        break missingId;
      }

      id = R.id.loadingSkeleton;
      SkeletonView loadingSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (loadingSkeleton == null) {
        break missingId;
      }

      return new ViewChannelItemBinding(rootView, channelFriendlyName, channelLastSent, chatUserImageView, lastMessageText, loadingSkeleton);
    }
    // The resource name has the form package:id/entry, and the exception message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because a merge layout cannot be inflated
    // without one. The exception message is just parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout has no root of its own: its views are inflated straight into the parent.
    inflater.inflate(R.layout.view_channel_item, parent);
    // Binding from the parent makes getRoot return that parent.
    return bind(parent);
  }
}
