package com.sydato.chat.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.chat.R;
import com.sydato.chat.conversationlist.ConversationListRecyclerView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.search.ComponentSearchView;

/**
 * Binding for the conversation search screen: the search field, the filtered conversation list, its empty state and the loading overlay.
 */
public final class ActivityConversationSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationListRecyclerView conversationList;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final FrameLayout searchEmptyState;

  @NonNull
  public final ComponentSearchView searchView;

  private ActivityConversationSearchBinding(@NonNull LinearLayout rootView, @NonNull ConversationListRecyclerView conversationList, @NonNull ComponentProgressIndeterminateOverlay loading, @NonNull FrameLayout searchEmptyState, @NonNull ComponentSearchView searchView) {
    this.rootView = rootView;
    this.conversationList = conversationList;
    this.loading = loading;
    this.searchEmptyState = searchEmptyState;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_conversation_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationSearchBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named.
    int id;
    missingId: {
      id = R.id.conversationList;
      ConversationListRecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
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

      return new ActivityConversationSearchBinding((LinearLayout) rootView, conversationList, loading, searchEmptyState, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
