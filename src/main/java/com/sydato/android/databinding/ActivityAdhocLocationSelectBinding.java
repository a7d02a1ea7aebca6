/*
 * Binds the adhoc location select layout, whose FrameLayout root holds a toolbar, a search view, a
 * custom location section, a results header and list inside a scroll view, and empty-state views.
 * The inflate methods build the tree and pass the root to bind. bind checks twelve children by id
 * in a fixed order and throws on the first missing one. Only when all twelve are found does it
 * cast the root and build the instance. Fields are final and non-null once built, so callers can
 * use them without checks.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.SpaceAwareEmptyState;
import com.sydato.ui.component.search.ComponentSearchView;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ActivityAdhocLocationSelectBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot; no public field
   * refers to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView customLocation;

  @NonNull
  public final LinearLayout customLocationContainer;

  @NonNull
  public final TextView customLocationHeader;

  /**
   * emptyContainer and emptyView are looked up separately and both are required, so a layout that
   * drops either one fails in bind.
   */
  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final SpaceAwareEmptyState emptyView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final GuidebookRecyclerView recyclerView;

  @NonNull
  public final TextView resultsHeader;

  @NonNull
  public final LinearLayout searchEmptyState;

  @NonNull
  public final TextView searchEmptyStateText;

  @NonNull
  public final ComponentSearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private ActivityAdhocLocationSelectBinding(@NonNull FrameLayout rootView,
      @NonNull TextView customLocation, @NonNull LinearLayout customLocationContainer,
      @NonNull TextView customLocationHeader, @NonNull FrameLayout emptyContainer,
      @NonNull SpaceAwareEmptyState emptyView, @NonNull NestedScrollView nestedScrollView,
      @NonNull GuidebookRecyclerView recyclerView, @NonNull TextView resultsHeader,
      @NonNull LinearLayout searchEmptyState, @NonNull TextView searchEmptyStateText,
      @NonNull ComponentSearchView searchView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.customLocation = customLocation;
    this.customLocationContainer = customLocationContainer;
    this.customLocationHeader = customLocationHeader;
    this.emptyContainer = emptyContainer;
    this.emptyView = emptyView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.resultsHeader = resultsHeader;
    this.searchEmptyState = searchEmptyState;
    this.searchEmptyStateText = searchEmptyStateText;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The declared return type is FrameLayout, so callers can use FrameLayout methods on the root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityAdhocLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root has no parent layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdhocLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout params, with attach false. The root is then
    // added manually when asked, so a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_adhoc_location_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdhocLocationSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several children are missing.
      // For example, with both customLocation and toolbar absent, only customLocation is named.
      id = R.id.customLocation;
      TextView customLocation = ViewBindings.findChildViewById(rootView, id);
      if (customLocation == null) {
        break missingId;
      }

      id = R.id.customLocationContainer;
      LinearLayout customLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (customLocationContainer == null) {
        break missingId;
      }

      id = R.id.customLocationHeader;
      TextView customLocationHeader = ViewBindings.findChildViewById(rootView, id);
      if (customLocationHeader == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      SpaceAwareEmptyState emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The field is typed GuidebookRecyclerView, so the view under this id must be that class or
      // a subclass.
      GuidebookRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resultsHeader;
      TextView resultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultsHeader == null) {
        break missingId;
      }

      id = R.id.searchEmptyState;
      LinearLayout searchEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyState == null) {
        break missingId;
      }

      id = R.id.searchEmptyStateText;
      TextView searchEmptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyStateText == null) {
        break missingId;
      }

      id = R.id.searchView;
      ComponentSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed. A non-FrameLayout root
      // therefore shows up as ClassCastException only when all twelve children exist.
      return new ActivityAdhocLocationSelectBinding((FrameLayout) rootView, customLocation,
          customLocationContainer, customLocationHeader, emptyContainer, emptyView, nestedScrollView,
          recyclerView, resultsHeader, searchEmptyState, searchEmptyStateText, searchView, toolbar);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
