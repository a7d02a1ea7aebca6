/*
 * Binds the image, the upload progress bar and the send error container of a merge layout for an
 * image of ours that is uploading. inflate adds the layout's children to a required parent and
 * binds from it, so getRoot is that parent. bind checks the three views in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.sydato.chat.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.chat.R;

/**
 * Binding for the merge layout of an image of ours being uploaded: the image, the upload's progress and the error shown when it failed.
 */
public final class ViewOurImageMessageInProgressBinding implements ViewBinding {
  /**
   * The parent that holds the merged views, not a view of the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final LinearLayout messageSendErrorContainer;

  @NonNull
  public final ProgressBar messageUploadProgress;

  private ViewOurImageMessageInProgressBinding(@NonNull View rootView, @NonNull ImageView messageImage, @NonNull LinearLayout messageSendErrorContainer, @NonNull ProgressBar messageUploadProgress) {
    this.rootView = rootView;
    this.messageImage = messageImage;
    this.messageSendErrorContainer = messageSendErrorContainer;
    this.messageUploadProgress = messageUploadProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOurImageMessageInProgressBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named.
    int id;
    // If messageImage is found but messageSendErrorContainer is absent, the break leaves id on
    // messageSendErrorContainer and messageUploadProgress is never looked up.
    missingId: {
      id = R.id.messageImage;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.messageSendErrorContainer;
      LinearLayout messageSendErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageSendErrorContainer == null) {
        break missingId;
      }

      id = R.id.messageUploadProgress;
      ProgressBar messageUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (messageUploadProgress == null) {
        break missingId;
      }

      return new ViewOurImageMessageInProgressBinding(rootView, messageImage, messageSendErrorContainer, messageUploadProgress);
    }
    // getResourceName turns the id into package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOurImageMessageInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Refused before inflating, since the merged views have nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout has no root of its own: its views are inflated straight into the parent.
    inflater.inflate(R.layout.view_our_image_message_in_progress, parent);
    // The parent is the root, and the inflated views are now its children.
    return bind(parent);
  }
}
