/*
 * Binds the fragment_profile_messages layout, rooted in a FrameLayout, to four typed child views.
 * Both inflate methods build the root and pass it to bind. bind looks up the empty state, its
 * container, the loading overlay and the conversation list in that order, stopping at the first
 * one not found. Only when all four exist does the private constructor run, so each public field
 * is non-null for the life of the instance.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.chat.conversationlist.ConversationListRecyclerView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class FragmentProfileMessagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState chatEmptyState;

  @NonNull
  public final FrameLayout conversationEmptyStateContainer;

  @NonNull
  public final ComponentProgressIndeterminateOverlay conversationLoadingOverlay;

  @NonNull
  public final ConversationListRecyclerView conversationRecyclerView;

  /**
   * Called only from bind, with references already checked against null.
   */
  private FragmentProfileMessagesBinding(@NonNull FrameLayout rootView,
      @NonNull SpaceAwareEmptyState chatEmptyState,
      @NonNull FrameLayout conversationEmptyStateContainer,
      @NonNull ComponentProgressIndeterminateOverlay conversationLoadingOverlay,
      @NonNull ConversationListRecyclerView conversationRecyclerView) {
    this.rootView = rootView;
    this.chatEmptyState = chatEmptyState;
    this.conversationEmptyStateContainer = conversationEmptyStateContainer;
    this.conversationLoadingOverlay = conversationLoadingOverlay;
    this.conversationRecyclerView = conversationRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes no parent, so the root is inflated without layout parameters
    // and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand only if asked, which requires parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.fragment_profile_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileMessagesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, and the break keeps that value for the error message
    // after the block.
    int id;
    missingId: {
      id = R.id.chatEmptyState;
      SpaceAwareEmptyState chatEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (chatEmptyState == null) {
        break missingId;
      }

      id = R.id.conversationEmptyStateContainer;
      FrameLayout conversationEmptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationEmptyStateContainer == null) {
        break missingId;
      }

      id = R.id.conversationLoadingOverlay;
      ComponentProgressIndeterminateOverlay conversationLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (conversationLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.conversationRecyclerView;
      ConversationListRecyclerView conversationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (conversationRecyclerView == null) {
        break missingId;
      }

      // Requires a FrameLayout root, and another view type throws ClassCastException here.
      return new FragmentProfileMessagesBinding((FrameLayout) rootView, chatEmptyState,
          conversationEmptyStateContainer, conversationLoadingOverlay, conversationRecyclerView);
    }
    // For example, if conversationRecyclerView is absent, the first three lookups succeed, id
    // holds R.id.conversationRecyclerView, and its resource name ends up in the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
