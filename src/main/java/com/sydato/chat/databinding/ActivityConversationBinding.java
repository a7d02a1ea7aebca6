/*
 * Holds typed references to the conversation screen's views, looked up by id in an inflated
 * activity_conversation layout whose root is a FrameLayout. inflate builds the layout, attaches it
 * to a parent only when asked, and hands it to bind. bind fails with a NullPointerException that
 * names the first required view it cannot find. Callers use getRoot as the content view and the
 * public fields for the composer, list, typing indicator and loading overlay.
 */
package com.sydato.chat.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.chat.R;
import com.sydato.chat.conversation.view.ChatEditText;
import com.sydato.chat.conversation.view.ChatFooterView;
import com.sydato.chat.conversation.view.ConversationRecyclerView;
import com.sydato.chat.conversation.view.TypingIndicatorView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

/**
 * Binding for the conversation screen: the messages, the typing indicator, the composer (its background, text field, attach and send buttons) and the loading overlay.
 */
public final class ActivityConversationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton attachImage;

  @NonNull
  public final ChatFooterView composerBackground;

  @NonNull
  public final ChatEditText composerMessageText;

  @NonNull
  public final ConversationRecyclerView conversationRecyclerView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final ImageButton send;

  @NonNull
  public final TypingIndicatorView typingIndicator;

  private ActivityConversationBinding(@NonNull FrameLayout rootView, @NonNull ImageButton attachImage, @NonNull ChatFooterView composerBackground, @NonNull ChatEditText composerMessageText, @NonNull ConversationRecyclerView conversationRecyclerView, @NonNull ComponentProgressIndeterminateOverlay loading, @NonNull ImageButton send, @NonNull TypingIndicatorView typingIndicator) {
    this.rootView = rootView;
    this.attachImage = attachImage;
    this.composerBackground = composerBackground;
    this.composerMessageText = composerMessageText;
    this.conversationRecyclerView = conversationRecyclerView;
    this.loading = loading;
    this.send = send;
    this.typingIndicator = typingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The view is added below only when attachToParent is set, so a caller passing true must
    // also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named.
    int id;
    // Each lookup sets id before its check, so a break leaves id on the first missing view.
    // Lookups run in field order: with attachImage present and composerBackground absent, the
    // message names composerBackground.
    missingId: {
      id = R.id.attachImage;
      ImageButton attachImage = ViewBindings.findChildViewById(rootView, id);
      if (attachImage == null) {
        break missingId;
      }

      id = R.id.composerBackground;
      ChatFooterView composerBackground = ViewBindings.findChildViewById(rootView, id);
      if (composerBackground == null) {
        break missingId;
      }

      id = R.id.composerMessageText;
      ChatEditText composerMessageText = ViewBindings.findChildViewById(rootView, id);
      if (composerMessageText == null) {
        break missingId;
      }

      id = R.id.conversationRecyclerView;
      ConversationRecyclerView conversationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (conversationRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading;
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.send;
      ImageButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.typingIndicator;
      TypingIndicatorView typingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (typingIndicator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type fails here
      // with a ClassCastException.
      return new ActivityConversationBinding((FrameLayout) rootView, attachImage, composerBackground, composerMessageText, conversationRecyclerView, loading, send, typingIndicator);
    }
    // getResourceName returns package:type/entry, so a missing send button is reported as Missing
    // required view with ID: <package>:id/send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
