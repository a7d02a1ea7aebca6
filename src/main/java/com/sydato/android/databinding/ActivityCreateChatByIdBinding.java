/*
 * Binds the activity_create_chat_by_id layout, whose only required child is a progress overlay
 * under a FrameLayout root. Both inflate overloads end in bind. bind finds the overlay by id and
 * throws a NullPointerException naming that id if it is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ActivityCreateChatByIdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay progress;

  private ActivityCreateChatByIdBinding(@NonNull FrameLayout rootView,
      @NonNull ComponentProgressIndeterminateOverlay progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateChatByIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateChatByIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached after inflation so bind receives the layout root itself. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_create_chat_by_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateChatByIdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      // The lookup runs from rootView, so the overlay must sit below the view passed in.
      ComponentProgressIndeterminateOverlay progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Assumes the root view is a FrameLayout; a different root class fails with
      // ClassCastException.
      return new ActivityCreateChatByIdBinding((FrameLayout) rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
