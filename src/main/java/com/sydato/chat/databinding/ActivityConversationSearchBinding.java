/*
 * Adapts the app module's binding for the conversation search layout to chat. It inflates that
 * binding, copies its views into its own fields and exposes the list as chat's
 * ConversationListRecyclerView. getRoot delegates to the wrapped binding.
 */
package com.sydato.chat.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sydato.chat.conversationlist.ConversationListRecyclerView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.search.ComponentSearchView;

/**
 * The conversation search screen's binding: the app's binding of the same layout, with its list
 * typed as chat's conversation list.
 */
public final class ActivityConversationSearchBinding implements ViewBinding {
  private final com.sydato.android.databinding.ActivityConversationSearchBinding base;

  public final ConversationListRecyclerView conversationList;

  public final ComponentProgressIndeterminateOverlay loading;

  public final FrameLayout searchEmptyState;

  public final ComponentSearchView searchView;

  private ActivityConversationSearchBinding(com.sydato.android.databinding.ActivityConversationSearchBinding base) {
    this.base = base;
    // The cast requires the layout's list to be a ConversationListRecyclerView, or construction
    // fails with a ClassCastException.
    conversationList = (ConversationListRecyclerView) base.conversationList;
    loading = base.loading;
    searchEmptyState = base.searchEmptyState;
    searchView = base.searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return base.getRoot();
  }

  @NonNull
  public static ActivityConversationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation uses no parent, so the caller must attach the root itself.
    return new ActivityConversationSearchBinding(com.sydato.android.databinding.ActivityConversationSearchBinding.inflate(inflater));
  }
}
