/*
 * Holds the My Guides page's views once its merge layout has been inflated into a parent. These
 * are an alert view, the search app bar with its toolbar and text field, the guide list, and the
 * empty-state views. inflate rejects a null parent, inflates into it and passes it to bind, which
 * resolves all nine views among the root's descendants in a fixed order. The first missing view
 * stops the lookup with a NullPointerException carrying its resource name. So a layout change that
 * drops or renames any of these ids fails at bind time.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;
import com.sydato.android.feature.alert.NotificationAlertView;
import com.sydato.android.home.view.HomeWindowInsetsAppBarLayout;
import com.sydato.android.spaces.view.ComponentTextFieldBoxSearchView;
import com.sydato.ui.component.ComponentEmptyState;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

/**
 * Binds the My Guides page: search app bar, the guide list and its empty states.
 */
public final class ViewMyGuidesSearchBinding implements ViewBinding {
  /**
   * The parent the layout was merged into, or whichever view was passed to bind directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NotificationAlertView myGuidesAlertView;

  @NonNull
  public final HomeWindowInsetsAppBarLayout searchAppBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ComponentTextFieldBoxSearchView searchTextField;

  @NonNull
  public final GuidebookRecyclerView myGuidesRecyclerView;

  @NonNull
  public final ComponentEmptyState emptyState;

  @NonNull
  public final LinearLayout emptySearchResultsMsg;

  @NonNull
  public final TextView primaryEmptyStateMsg;

  @NonNull
  public final TextView secondaryEmptyStateMsg;

  private ViewMyGuidesSearchBinding(@NonNull View rootView, @NonNull NotificationAlertView myGuidesAlertView, @NonNull HomeWindowInsetsAppBarLayout searchAppBar, @NonNull Toolbar toolbar, @NonNull ComponentTextFieldBoxSearchView searchTextField, @NonNull GuidebookRecyclerView myGuidesRecyclerView, @NonNull ComponentEmptyState emptyState, @NonNull LinearLayout emptySearchResultsMsg, @NonNull TextView primaryEmptyStateMsg, @NonNull TextView secondaryEmptyStateMsg) {
    this.rootView = rootView;
    this.myGuidesAlertView = myGuidesAlertView;
    this.searchAppBar = searchAppBar;
    this.toolbar = toolbar;
    this.searchTextField = searchTextField;
    this.myGuidesRecyclerView = myGuidesRecyclerView;
    this.emptyState = emptyState;
    this.emptySearchResultsMsg = emptySearchResultsMsg;
    this.primaryEmptyStateMsg = primaryEmptyStateMsg;
    this.secondaryEmptyStateMsg = secondaryEmptyStateMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyGuidesSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before inflation, since the merged views
    // need a parent to join.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent, so the return value is ignored and the
    // parent is bound.
    inflater.inflate(R.layout.view_my_guides_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMyGuidesSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id first and breaks out of this block on a null result, and the code after
    // the block reports that id. Example: if myGuidesAlertView, searchAppBar and toolbar are found
    // but searchTextField is not, id is R.id.searchTextField when the block ends, and no later
    // view is looked up.
    missingId: {
      id = R.id.myGuidesAlertView;
      // Only descendants of the root are searched; a root that is not a ViewGroup yields null, so
      // the first id is reported missing.
      NotificationAlertView myGuidesAlertView = ViewBindings.findChildViewById(rootView, id);
      if (myGuidesAlertView == null) {
        break missingId;
      }

      id = R.id.searchAppBar;
      HomeWindowInsetsAppBarLayout searchAppBar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.myGuidesRecyclerView;
      GuidebookRecyclerView myGuidesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myGuidesRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyState;
      ComponentEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.emptySearchResultsMsg;
      LinearLayout emptySearchResultsMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchResultsMsg == null) {
        break missingId;
      }

      id = R.id.primaryEmptyStateMsg;
      TextView primaryEmptyStateMsg = ViewBindings.findChildViewById(rootView, id);
      if (primaryEmptyStateMsg == null) {
        break missingId;
      }

      id = R.id.secondaryEmptyStateMsg;
      TextView secondaryEmptyStateMsg = ViewBindings.findChildViewById(rootView, id);
      if (secondaryEmptyStateMsg == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every field passed here is non-null.
      return new ViewMyGuidesSearchBinding((View) rootView, myGuidesAlertView, searchAppBar, toolbar, searchTextField, myGuidesRecyclerView, emptyState, emptySearchResultsMsg, primaryEmptyStateMsg, secondaryEmptyStateMsg);
    }
    // The message is "Missing required view with ID: " plus the full resource name, for example
    // one ending in id/searchTextField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
