/*
 * Binds the view_home_drawer_add_space_button layout, a LinearLayout root with an ImageView icon
 * and a TextView label, so callers can set both without their own findViewById calls. inflate
 * creates the tree unattached, optionally adds it to the given parent, then passes it to bind,
 * which checks both children and returns the binding or throws.
 */
package com.sydato.android.databinding;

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

import com.sydato.android.R;

public final class ViewHomeDrawerAddSpaceButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView spaceIcon;

  @NonNull
  public final TextView spaceName;

  private ViewHomeDrawerAddSpaceButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView spaceIcon, @NonNull TextView spaceName) {
    this.rootView = rootView;
    this.spaceIcon = spaceIcon;
    this.spaceName = spaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeDrawerAddSpaceButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeDrawerAddSpaceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater use the parent to build layout params
    // for the root without adding it yet.
    View root = inflater.inflate(R.layout.view_home_drawer_add_space_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeDrawerAddSpaceButtonBinding bind(@NonNull View rootView) {
    // When a child is missing, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.spaceIcon;
      // A null here means the layout has no spaceIcon child; the break skips the constructor and
      // jumps straight to the throw below.
      ImageView spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.spaceName;
      TextView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
        break missingId;
      }

      return new ViewHomeDrawerAddSpaceButtonBinding((LinearLayout) rootView, spaceIcon, spaceName);
    }
    // Only reached through a break, so id always names a child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
