/*
 * Binds the view_my_guides_empty_search_results layout, whose LinearLayout root is the
 * empty-search message container and holds a primary and a secondary message text. The root is
 * exposed twice, as getRoot() and as emptySearchResultsMsg, while bind looks up the two TextViews
 * and throws if either is missing. inflate builds the tree and hands it to bind.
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

public final class ViewMyGuidesEmptySearchResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind assigns the root itself to this field.
   */
  @NonNull
  public final LinearLayout emptySearchResultsMsg;

  @NonNull
  public final TextView primaryEmptyStateMsg;

  @NonNull
  public final TextView secondaryEmptyStateMsg;

  private ViewMyGuidesEmptySearchResultsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptySearchResultsMsg, @NonNull TextView primaryEmptyStateMsg,
      @NonNull TextView secondaryEmptyStateMsg) {
    this.rootView = rootView;
    this.emptySearchResultsMsg = emptySearchResultsMsg;
    this.primaryEmptyStateMsg = primaryEmptyStateMsg;
    this.secondaryEmptyStateMsg = secondaryEmptyStateMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyGuidesEmptySearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyGuidesEmptySearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_my_guides_empty_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyGuidesEmptySearchResultsBinding bind(@NonNull View rootView) {
    // When a child is missing, id still holds the id that was not found.
    int id;
    missingId: {
      // The root needs no lookup and cannot be missing, so it is taken before any id is set; a
      // root that is not a LinearLayout throws ClassCastException here before either text is
      // checked.
      LinearLayout emptySearchResultsMsg = (LinearLayout) rootView;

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

      return new ViewMyGuidesEmptySearchResultsBinding((LinearLayout) rootView,
          emptySearchResultsMsg, primaryEmptyStateMsg, secondaryEmptyStateMsg);
    }
    // Example: with the primary text present and the secondary missing, id is
    // R.id.secondaryEmptyStateMsg and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
