/*
 * Gives typed access to the five children of the view_home_drawer_space_item layout under a
 * LinearLayout root: an active-space text, a SpaceIconView, a name text, a CheckmarkView and a
 * ComponentButton. The inflate overloads build the tree and delegate to bind, which looks the
 * children up in a fixed order and returns the binding only when all five are found. A missing
 * child ends the labelled block early, and the method throws a NullPointerException carrying that
 * child's resource name.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.SpaceIconView;
import com.sydato.ui.component.CheckmarkView;
import com.sydato.ui.component.ComponentButton;

public final class ViewHomeDrawerSpaceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activeSpaceText;

  @NonNull
  public final SpaceIconView spaceIcon;

  @NonNull
  public final TextView spaceName;

  @NonNull
  public final CheckmarkView spaceSelectedCheck;

  @NonNull
  public final ComponentButton switchSpaceButton;

  private ViewHomeDrawerSpaceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activeSpaceText, @NonNull SpaceIconView spaceIcon,
      @NonNull TextView spaceName, @NonNull CheckmarkView spaceSelectedCheck,
      @NonNull ComponentButton switchSpaceButton) {
    this.rootView = rootView;
    this.activeSpaceText = activeSpaceText;
    this.spaceIcon = spaceIcon;
    this.spaceName = spaceName;
    this.spaceSelectedCheck = spaceSelectedCheck;
    this.switchSpaceButton = switchSpaceButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeDrawerSpaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeDrawerSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_drawer_space_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeDrawerSpaceItemBinding bind(@NonNull View rootView) {
    // When a child is missing, id still holds the id that was not found.
    int id;
    missingId: {
      // The lookup order below fixes which id is reported: with both spaceName and
      // switchSpaceButton missing, the break happens at spaceName and switchSpaceButton is never
      // looked up.
      id = R.id.activeSpaceText;
      TextView activeSpaceText = ViewBindings.findChildViewById(rootView, id);
      if (activeSpaceText == null) {
        break missingId;
      }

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

      // Each typed assignment also checks the view's class, so a spaceSelectedCheck id on a view
      // that is not a CheckmarkView throws ClassCastException rather than the missing-view error.
      id = R.id.spaceSelectedCheck;
      CheckmarkView spaceSelectedCheck = ViewBindings.findChildViewById(rootView, id);
      if (spaceSelectedCheck == null) {
        break missingId;
      }

      id = R.id.switchSpaceButton;
      ComponentButton switchSpaceButton = ViewBindings.findChildViewById(rootView, id);
      if (switchSpaceButton == null) {
        break missingId;
      }

      // The root cast comes after the child lookups, so a root that is not a LinearLayout fails
      // here only once all five children were found.
      return new ViewHomeDrawerSpaceItemBinding((LinearLayout) rootView, activeSpaceText, spaceIcon,
          spaceName, spaceSelectedCheck, switchSpaceButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
