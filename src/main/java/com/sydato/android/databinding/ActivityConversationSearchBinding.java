/*
 * Holds typed references to the views of the activity_conversation_search layout: a RecyclerView,
 * a loading overlay, an empty-state container and a search view under a FrameLayout root. Both
 * inflate overloads create the tree and delegate to bind. bind looks up each required child by id
 * in a fixed order and either builds the binding or throws, naming the first id that is missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.search.ComponentSearchView;

public final class ActivityConversationSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView conversationList;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final FrameLayout searchEmptyState;

  @NonNull
  public final ComponentSearchView searchView;

  private ActivityConversationSearchBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView conversationList, @NonNull ComponentProgressIndeterminateOverlay loading,
      @NonNull FrameLayout searchEmptyState, @NonNull ComponentSearchView searchView) {
    this.rootView = rootView;
    this.conversationList = conversationList;
    this.loading = loading;
    this.searchEmptyState = searchEmptyState;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so its layout params apply to the root. Attaching is done below,
    // so the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_conversation_search, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationSearchBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.conversationList;
      RecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.loading;
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.searchEmptyState;
      FrameLayout searchEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyState == null) {
        break missingId;
      }

      id = R.id.searchView;
      ComponentSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityConversationSearchBinding((FrameLayout) rootView, conversationList,
          loading, searchEmptyState, searchView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
