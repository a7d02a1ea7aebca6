/*
 * Gives an activity screen typed access to its toolbar, search field, swipe-refresh list,
 * empty-state text and loading overlay. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an existing view tree to bind directly. bind
 * looks up each required child in a fixed order and builds the instance only when all are found.
 * The first absent view stops the search and raises an exception naming it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

/**
 * Holds typed references to the views of R.layout.activity_search_space; every field is resolved
 * once in bind, so none is ever null after construction.
 */
public final class ActivitySearchSpaceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout activityContainer;

  /**
   * Refers to the root itself rather than to a child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchEditTextContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is a non-null view.
   */
  private ActivitySearchSpaceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout activityContainer, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView emptyState, @NonNull ComponentProgressIndeterminateOverlay loadingOverlay,
      @NonNull RecyclerView recyclerView, @NonNull TextInputEditText searchEditText,
      @NonNull TextInputLayout searchEditTextContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyState = emptyState;
    this.loadingOverlay = loadingOverlay;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.searchEditTextContainer = searchEditTextContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it. attachToRoot stays
    // false so the inflater returns the layout root itself rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_search_space, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchSpaceBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null and breaks out of this
    // labelled block, id still names the missing view. Lookups run in a fixed order, so only the
    // first absent id is reported.
    missingId: {
      id = R.id.activity_container;
      ConstraintLayout activityContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityContainer == null) {
        break missingId;
      }

      // The root cast happens only after the activity_container check. A root of another type
      // throws ClassCastException here only if that child was found first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.emptyState;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_edit_text_container;
      TextInputLayout searchEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchEditTextContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeeded. rootView fills two slots: the root
      // and coordinatorLayout.
      return new ActivitySearchSpaceBinding((CoordinatorLayout) rootView, activityContainer,
          coordinatorLayout, emptyState, loadingOverlay, recyclerView, searchEditText,
          searchEditTextContainer, swipeRefreshLayout, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a failed
    // toolbar lookup gives a message ending in id/toolbar instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
