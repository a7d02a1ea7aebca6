/*
 * Holds typed references to the four children of the view_conversation_item layout under its
 * FrameLayout root: a name text, a DateTimeTextView for the last-sent time, a
 * CircularUserImageView and a last-message text. bind resolves them one after another and builds
 * the binding only when every one exists; otherwise the labelled block is left early and a
 * NullPointerException names the missing id. Both inflate overloads end in bind, so a layout
 * missing a child fails when it is inflated rather than on later field use.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.CircularUserImageView;
import com.sydato.ui.component.DateTimeTextView;

public final class ViewConversationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView channelFriendlyName;

  @NonNull
  public final DateTimeTextView channelLastSent;

  @NonNull
  public final CircularUserImageView chatUserImageView;

  @NonNull
  public final TextView lastMessageText;

  private ViewConversationItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView channelFriendlyName, @NonNull DateTimeTextView channelLastSent,
      @NonNull CircularUserImageView chatUserImageView, @NonNull TextView lastMessageText) {
    this.rootView = rootView;
    this.channelFriendlyName = channelFriendlyName;
    this.channelLastSent = channelLastSent;
    this.chatUserImageView = chatUserImageView;
    this.lastMessageText = lastMessageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_conversation_item, parent, false);
    if (attachToParent) {
      // Precondition: with attachToParent true, parent must not be null, since addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConversationItemBinding bind(@NonNull View rootView) {
    // When a child is missing, id still holds the id that was not found.
    int id;
    // Checks run in field order, so when several ids are missing only the first of them in this
    // sequence is reported.
    missingId: {
      id = R.id.channelFriendlyName;
      TextView channelFriendlyName = ViewBindings.findChildViewById(rootView, id);
      if (channelFriendlyName == null) {
        break missingId;
      }

      id = R.id.channelLastSent;
      // The lookup is generic, so assigning its result casts it to DateTimeTextView; a view with
      // this id but another type throws ClassCastException instead of reaching the null check.
      DateTimeTextView channelLastSent = ViewBindings.findChildViewById(rootView, id);
      if (channelLastSent == null) {
        break missingId;
      }

      id = R.id.chatUserImageView;
      CircularUserImageView chatUserImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatUserImageView == null) {
        break missingId;
      }

      id = R.id.lastMessageText;
      TextView lastMessageText = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageText == null) {
        break missingId;
      }

      // Every field is non-null from here on, matching the @NonNull annotations on the
      // constructor.
      return new ViewConversationItemBinding((FrameLayout) rootView, channelFriendlyName,
          channelLastSent, chatUserImageView, lastMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
