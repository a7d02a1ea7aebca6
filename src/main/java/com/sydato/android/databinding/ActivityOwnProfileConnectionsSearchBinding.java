/*
 * Binds the views of the activity_own_profile_connections_search layout to typed final fields.
 * inflate inflates the layout, attaches it only on request and passes the root to bind. bind looks
 * up six required children by ID and either returns an instance with all fields non-null or
 * throws, naming the first view it could not find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sydato.android.R;

public final class ActivityOwnProfileConnectionsSearchBinding implements ViewBinding {
  /**
   * The layout's root ConstraintLayout, returned by getRoot; bind gets it by casting the view it
   * is given, not by looking it up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppBarLayout toolbarContainer;

  @NonNull
  public final RecyclerView userList;

  private ActivityOwnProfileConnectionsSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView clearButton,
      @NonNull AppCompatEditText searchEditText, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppBarLayout toolbarContainer, @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.searchEditText = searchEditText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarContainer = toolbarContainer;
    this.userList = userList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOwnProfileConnectionsSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOwnProfileConnectionsSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is the layout root and not the parent;
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_own_profile_connections_search, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOwnProfileConnectionsSearchBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so after a break it identifies the view that was
    // absent.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null; if backButton is present but
      // clearButton is not, id ends as R.id.clearButton.
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // Layout IDs here are snake_case while the fields are camelCase, so swipe_refresh_layout
      // fills swipeRefreshLayout and user_list fills userList.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.user_list;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException even after
      // every child lookup has succeeded.
      return new ActivityOwnProfileConnectionsSearchBinding((ConstraintLayout) rootView, backButton,
          clearButton, searchEditText, swipeRefreshLayout, toolbarContainer, userList);
    }
    // Absence is reported as a NullPointerException carrying the full resource name, for example
    // one ending in id/clearButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
