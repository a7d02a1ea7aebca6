/*
 * Binds the view_home_explore layout to typed references for its eight child views. The layout is
 * inflated straight into a caller's parent rather than into a new root. inflate adds the layout's
 * children directly to the given parent and then calls bind on that parent, so getRoot returns the
 * caller's container. bind resolves every child before constructing, so an instance exists only
 * when all eight lookups succeed.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.feature.alert.NotificationAlertView;
import com.sydato.android.home.feed.view.HomeSwipeRefreshLayout;
import com.sydato.android.home.view.ExploreRecyclerView;
import com.sydato.android.home.findguides.view.HomeAppBarLayout;
import com.sydato.android.home.view.HomeCollapsingToolbar;
import com.sydato.android.home.view.HomeLoadingView;
import com.sydato.android.home.view.HomeScannerView;
import com.sydato.ui.component.Overlay;

public final class ViewHomeExploreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NotificationAlertView exploreAlertView;

  @NonNull
  public final HomeAppBarLayout exploreAppBar;

  @NonNull
  public final HomeSwipeRefreshLayout exploreSwipeRefreshLayout;

  @NonNull
  public final HomeCollapsingToolbar header;

  @NonNull
  public final HomeLoadingView loadingOverlay;

  @NonNull
  public final ExploreRecyclerView recyclerView;

  @NonNull
  public final HomeScannerView scanner;

  @NonNull
  public final Overlay scannerOverlay;

  private ViewHomeExploreBinding(@NonNull View rootView,
      @NonNull NotificationAlertView exploreAlertView, @NonNull HomeAppBarLayout exploreAppBar,
      @NonNull HomeSwipeRefreshLayout exploreSwipeRefreshLayout,
      @NonNull HomeCollapsingToolbar header, @NonNull HomeLoadingView loadingOverlay,
      @NonNull ExploreRecyclerView recyclerView, @NonNull HomeScannerView scanner,
      @NonNull Overlay scannerOverlay) {
    this.rootView = rootView;
    this.exploreAlertView = exploreAlertView;
    this.exploreAppBar = exploreAppBar;
    this.exploreSwipeRefreshLayout = exploreSwipeRefreshLayout;
    this.header = header;
    this.loadingOverlay = loadingOverlay;
    this.recyclerView = recyclerView;
    this.scanner = scanner;
    this.scannerOverlay = scannerOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeExploreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id holding the lookup
    // that failed. The checks run in field order, so if several views are absent, only the first
    // one in this order is named.
    missingId: {
      id = R.id.exploreAlertView;
      // findChildViewById searches beneath rootView, so rootView's own id never matches. A found
      // view of another class than the declared type fails this assignment with a
      // ClassCastException.
      NotificationAlertView exploreAlertView = ViewBindings.findChildViewById(rootView, id);
      if (exploreAlertView == null) {
        break missingId;
      }

      id = R.id.exploreAppBar;
      HomeAppBarLayout exploreAppBar = ViewBindings.findChildViewById(rootView, id);
      if (exploreAppBar == null) {
        break missingId;
      }

      id = R.id.exploreSwipeRefreshLayout;
      HomeSwipeRefreshLayout exploreSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (exploreSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.header;
      HomeCollapsingToolbar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      HomeLoadingView loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ExploreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scanner;
      HomeScannerView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = R.id.scannerOverlay;
      Overlay scannerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scannerOverlay == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which is what lets every public
      // field be marked non-null.
      return new ViewHomeExploreBinding(rootView, exploreAlertView, exploreAppBar,
          exploreSwipeRefreshLayout, header, loadingOverlay, recyclerView, scanner, scannerOverlay);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if only
    // the scanner lookup failed, the message ends in id/scanner rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewHomeExploreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here, with a
    // message naming the argument, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so its children land directly in
    // parent. bind therefore takes parent as its root.
    inflater.inflate(R.layout.view_home_explore, parent);
    return bind(parent);
  }
}
