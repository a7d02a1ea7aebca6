/*
 * Binds the send error container, the text and the bubble of a merge layout for a text message of
 * ours that is being sent. inflate adds the layout's children to a required parent and binds from
 * it. bind checks the three views in that order and throws a NullPointerException with the
 * resource name of the first one missing.
 */
package com.sydato.chat.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.chat.R;

/**
 * Binding for the merge layout of a text message of ours being sent: the bubble, its text and the send error shown when it failed.
 */
public final class ViewOurTextMessageInProgressBinding implements ViewBinding {
  /**
   * The parent that holds the merged views. getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout messageSendErrorContainer;

  /**
   * Typed here as a plain TextView, unlike the MessageTextView in the layout for a sent message.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout messageTextContainer;

  private ViewOurTextMessageInProgressBinding(@NonNull View rootView, @NonNull LinearLayout messageSendErrorContainer, @NonNull TextView messageText, @NonNull FrameLayout messageTextContainer) {
    this.rootView = rootView;
    this.messageSendErrorContainer = messageSendErrorContainer;
    this.messageText = messageText;
    this.messageTextContainer = messageTextContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOurTextMessageInProgressBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named.
    int id;
    // Each id is set before its lookup, so a break leaves id on the missing view. A layout lacking
    // only messageTextContainer gets as far as the third lookup and reports that id.
    missingId: {
      id = R.id.messageSendErrorContainer;
      LinearLayout messageSendErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageSendErrorContainer == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTextContainer;
      FrameLayout messageTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageTextContainer == null) {
        break missingId;
      }

      return new ViewOurTextMessageInProgressBinding(rootView, messageSendErrorContainer, messageText, messageTextContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOurTextMessageInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Refused before inflating, since the merged views must be added to a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout has no root of its own: its views are inflated straight into the parent.
    inflater.inflate(R.layout.view_our_text_message_in_progress, parent);
    return bind(parent);
  }
}
