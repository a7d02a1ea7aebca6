/*
 * Connects the guide-finding home screen's layout to code: a ConstraintLayout root holding a
 * coordinator layout, a custom app bar and collapsing toolbar, a notification badge, a refreshable
 * list and a loading or empty-state view. inflate builds the layout and passes the root to bind,
 * which looks up all seven child views by id in a fixed order. A missing view ends the lookup with
 * a NullPointerException naming its resource id, so a returned binding never has a null field and
 * callers can use its public fields directly.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.findguides.view.FindGuidesCollapsingToolbar;
import com.sydato.android.home.findguides.view.HomeAppBarLayout;
import com.sydato.android.home.findguides.view.loading.HomeLoadingView;
import com.sydato.android.home.view.NotificationBadgeView;

/**
 * Instances are created only by bind, so every public field is resolved before any caller sees it.
 */
public final class FragmentFindGuidesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final HomeLoadingView emptyState;

  @NonNull
  public final HomeAppBarLayout exploreAppBar;

  @NonNull
  public final NotificationBadgeView notificationBadge;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FindGuidesCollapsingToolbar toolbar;

  private FragmentFindGuidesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull HomeLoadingView emptyState,
      @NonNull HomeAppBarLayout exploreAppBar, @NonNull NotificationBadgeView notificationBadge,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull FindGuidesCollapsingToolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyState = emptyState;
    this.exploreAppBar = exploreAppBar;
    this.notificationBadge = notificationBadge;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindGuidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false so it returns this layout's root rather than parent; attaching happens
    // only through the addView call that follows.
    View root = inflater.inflate(R.layout.fragment_find_guides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindGuidesBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    missingId: {
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The layout id empty_state maps to the field emptyState, and the view found there must be a
      // HomeLoadingView for the assignment to succeed.
      id = R.id.empty_state;
      HomeLoadingView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.exploreAppBar;
      HomeAppBarLayout exploreAppBar = ViewBindings.findChildViewById(rootView, id);
      if (exploreAppBar == null) {
        break missingId;
      }

      id = R.id.notificationBadge;
      NotificationBadgeView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Uses the same id constant as the connections screen's binding, which is fine because the
      // search covers only this root's children.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FindGuidesCollapsingToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout after all seven lookups succeed; a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new FragmentFindGuidesBinding((ConstraintLayout) rootView, coordinatorLayout,
          emptyState, exploreAppBar, notificationBadge, recyclerView, swipeRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
