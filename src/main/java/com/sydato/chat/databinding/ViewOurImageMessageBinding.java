/*
 * Binds the single image view of a merge layout for an image message of ours. inflate adds the
 * layout's children to the parent. bind looks up messageImage among the parent's children and
 * throws a NullPointerException with its resource name when it is absent.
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

/**
 * Binding for the merge layout of an image of ours.
 */
public final class ViewOurImageMessageBinding implements ViewBinding {
  /**
   * The parent the merge layout was inflated into. getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView messageImage;

  private ViewOurImageMessageBinding(@NonNull View rootView, @NonNull ImageView messageImage) {
    this.rootView = rootView;
    this.messageImage = messageImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOurImageMessageBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named.
    int id;
    missingId: {
      id = R.id.messageImage;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      return new ViewOurImageMessageBinding(rootView, messageImage);
    }
    // Reached only by the break, when id still holds R.id.messageImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOurImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout needs a parent to inflate into, so null is refused up front with a
    // NullPointerException.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout has no root of its own: its views are inflated straight into the parent.
    inflater.inflate(R.layout.view_our_image_message, parent);
    return bind(parent);
  }
}
