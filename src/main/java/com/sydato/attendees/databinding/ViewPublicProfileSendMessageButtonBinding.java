/*
 * Keeps typed references to the send-message button layout: a LinearLayout root, also exposed as
 * sendMessageButtonView, holding a required TextView and two ImageViews. inflate builds the layout
 * and passes its root to bind. bind finds the three children in order and throws naming the first
 * absent id, or else builds the binding.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;

public final class ViewPublicProfileSendMessageButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageButton;

  /**
   * rowChatChevron and rowChatIcon are both ImageViews, so only their ids tell them apart in bind.
   */
  @NonNull
  public final ImageView rowChatChevron;

  @NonNull
  public final ImageView rowChatIcon;

  @NonNull
  public final LinearLayout sendMessageButtonView;

  private ViewPublicProfileSendMessageButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageButton, @NonNull ImageView rowChatChevron,
      @NonNull ImageView rowChatIcon, @NonNull LinearLayout sendMessageButtonView) {
    this.rootView = rootView;
    this.messageButton = messageButton;
    this.rowChatChevron = rowChatChevron;
    this.rowChatIcon = rowChatIcon;
    this.sendMessageButtonView = sendMessageButtonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileSendMessageButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileSendMessageButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the new root rather than parent. addView
    // below performs the attach when requested.
    View root = inflater.inflate(R.layout.view_public_profile_send_message_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileSendMessageButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The order is message_button, row_chat_chevron, row_chat_icon. If only the icon is missing,
      // id ends as R.id.row_chat_icon and the exception names it.
      id = R.id.message_button;
      TextView messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.row_chat_chevron;
      ImageView rowChatChevron = ViewBindings.findChildViewById(rootView, id);
      if (rowChatChevron == null) {
        break missingId;
      }

      id = R.id.row_chat_icon;
      ImageView rowChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowChatIcon == null) {
        break missingId;
      }

      // The root cast follows all lookups, so missing children are reported before a wrong root
      // type raises ClassCastException.
      LinearLayout sendMessageButtonView = (LinearLayout) rootView;

      return new ViewPublicProfileSendMessageButtonBinding((LinearLayout) rootView, messageButton, rowChatChevron, rowChatIcon, sendMessageButtonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
