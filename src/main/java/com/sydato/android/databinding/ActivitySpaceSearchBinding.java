/*
 * Binds the space search screen under a FrameLayout root: app bar, toolbar, search field, empty
 * state and search results container. inflate builds the tree, optionally attaches it to a parent
 * and hands it to bind. bind requires all five children in a fixed order and throws naming the
 * first one missing. Only bind calls the private constructor, so every stored field was found
 * non-null.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.sydato.android.R;
import com.sydato.android.home.searchcontainer.SearchContainer;
import com.sydato.android.spaces.view.ComponentTextFieldBoxSearchView;

/**
 * getRoot returns the root FrameLayout; the five public fields are its required children.
 */
public final class ActivitySpaceSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout searchAppBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ComponentTextFieldBoxSearchView searchTextField;

  @NonNull
  public final LinearLayout spaceSearchEmptyState;

  @NonNull
  public final SearchContainer searchContainer;

  private ActivitySpaceSearchBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout searchAppBar, @NonNull Toolbar toolbar, @NonNull ComponentTextFieldBoxSearchView searchTextField, @NonNull LinearLayout spaceSearchEmptyState, @NonNull SearchContainer searchContainer) {
    this.rootView = rootView;
    this.searchAppBar = searchAppBar;
    this.toolbar = toolbar;
    this.searchTextField = searchTextField;
    this.spaceSearchEmptyState = spaceSearchEmptyState;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpaceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpaceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_space_search, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; this is the only place the root is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpaceSearchBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw below can name it.
    int id;
    missingId: {
      id = R.id.searchAppBar;
      AppBarLayout searchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (searchAppBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.searchTextField;
      ComponentTextFieldBoxSearchView searchTextField = ViewBindings.findChildViewById(rootView, id);
      if (searchTextField == null) {
        break missingId;
      }

      id = R.id.spaceSearchEmptyState;
      LinearLayout spaceSearchEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (spaceSearchEmptyState == null) {
        break missingId;
      }

      // This is the last check. For example, if only searchContainer is absent, every earlier
      // lookup passes and id is R.id.searchContainer when the block is left.
      id = R.id.searchContainer;
      SearchContainer searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ActivitySpaceSearchBinding((FrameLayout) rootView, searchAppBar, toolbar, searchTextField, spaceSearchEmptyState, searchContainer);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
