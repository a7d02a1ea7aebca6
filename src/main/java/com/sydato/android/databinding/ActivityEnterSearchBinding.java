/*
 * Binds the enter-search screen's layout to an object with seven public, non-null view fields,
 * using the same inflate-then-bind flow: either inflate overload loads
 * R.layout.activity_enter_search and passes the root to bind. bind looks up each child ID in order
 * and then either builds the instance or throws a NullPointerException naming the first missing
 * ID. The root is kept as a FrameLayout and exposed through getRoot.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.sydato.android.R;
import com.sydato.android.feature.alert.NotificationAlertView;
import com.sydato.android.home.searchcontainer.SearchContainer;
import com.sydato.android.home.view.HomeWindowInsetsAppBarLayout;
import com.sydato.android.spaces.view.ComponentTextFieldBoxSearchView;

public final class ActivityEnterSearchBinding implements ViewBinding {
  /**
   * Cast from the bound view without a check, so bind needs a FrameLayout root; no public field
   * refers to it, so callers reach it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NotificationAlertView findGuidesAlertView;

  @NonNull
  public final NestedScrollView guideSearchEmptyState;

  @NonNull
  public final HomeWindowInsetsAppBarLayout searchAppBar;

  @NonNull
  public final SearchContainer searchContainer;

  @NonNull
  public final ComponentTextFieldBoxSearchView searchTextField;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEnterSearchBinding(@NonNull FrameLayout rootView,
      @NonNull NotificationAlertView findGuidesAlertView,
      @NonNull NestedScrollView guideSearchEmptyState,
      @NonNull HomeWindowInsetsAppBarLayout searchAppBar, @NonNull SearchContainer searchContainer,
      @NonNull ComponentTextFieldBoxSearchView searchTextField, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.findGuidesAlertView = findGuidesAlertView;
    this.guideSearchEmptyState = guideSearchEmptyState;
    this.searchAppBar = searchAppBar;
    this.searchContainer = searchContainer;
    this.searchTextField = searchTextField;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root is attached by hand below
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_enter_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID first, so a break leaves id on the missing view; for example, a
    // layout without tabLayout passes the first five lookups and reports tabLayout.
    missingId: {
      id = R.id.findGuidesAlertView;
      NotificationAlertView findGuidesAlertView = ViewBindings.findChildViewById(rootView, id);
      if (findGuidesAlertView == null) {
        break missingId;
      }

      id = R.id.guideSearchEmptyState;
      NestedScrollView guideSearchEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (guideSearchEmptyState == null) {
        break missingId;
      }

      id = R.id.searchAppBar;
      HomeWindowInsetsAppBarLayout searchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (searchAppBar == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      SearchContainer searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchTextField;
      ComponentTextFieldBoxSearchView searchTextField = ViewBindings.findChildViewById(rootView, id);
      if (searchTextField == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The result is assigned to the declared type, so a view of another class with this ID
      // throws ClassCastException instead of being reported as missing.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups have returned views, so every constructor argument is
      // non-null.
      return new ActivityEnterSearchBinding((FrameLayout) rootView, findGuidesAlertView,
          guideSearchEmptyState, searchAppBar, searchContainer, searchTextField, tabLayout, toolbar);
    }
    // Reached only through a break, and turns the ID stored before the failed lookup into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
