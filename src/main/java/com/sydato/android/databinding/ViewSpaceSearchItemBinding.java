/*
 * Binds one row of space search results, whose LinearLayout root holds the space icon, its name
 * and an action button. The inflate overloads create the row with its own root, attach it only on
 * request, and then call bind. bind looks up the three views among the root's descendants in
 * order. It throws a NullPointerException naming the first one it cannot find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;
import com.sydato.android.home.view.SpaceIconView;

/**
 * Binds one space of the space search results: icon, name and its open or get button.
 */
public final class ViewSpaceSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpaceIconView spaceIcon;

  @NonNull
  public final TextView spaceName;

  @NonNull
  public final Button spaceActionButton;

  private ViewSpaceSearchItemBinding(@NonNull LinearLayout rootView, @NonNull SpaceIconView spaceIcon, @NonNull TextView spaceName, @NonNull Button spaceActionButton) {
    this.rootView = rootView;
    this.spaceIcon = spaceIcon;
    this.spaceName = spaceName;
    this.spaceActionButton = spaceActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpaceSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpaceSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row's own root for bind, and the parent is used only for
    // layout parameters; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.view_space_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpaceSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id naming the missing view; if spaceName
    // is absent, spaceActionButton is never searched.
    missingId: {
      id = R.id.spaceIcon;
      SpaceIconView spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.spaceName;
      TextView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
        break missingId;
      }

      id = R.id.spaceActionButton;
      Button spaceActionButton = ViewBindings.findChildViewById(rootView, id);
      if (spaceActionButton == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; the cast requires a LinearLayout root.
      return new ViewSpaceSearchItemBinding((LinearLayout) rootView, spaceIcon, spaceName, spaceActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
