/*
 * Wraps the fragment_attendees_list layout in typed fields: a FrameLayout root holding a
 * RecyclerView and a SwipeRefreshLayout. inflate builds the tree and passes it to bind. bind finds
 * both ids under the root and throws on the first one missing, so an instance always has both
 * views set.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;

public final class FragmentAttendeesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView attendeesList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentAttendeesListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView attendeesList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.attendeesList = attendeesList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendeesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the FrameLayout root itself. When
    // attachToParent is true, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_attendees_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendeesListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Only two lookups here. A break leaves id at attendeesList or swipe_refresh_layout, whichever
    // is checked first and missing. The FrameLayout cast happens only after both succeed.
    missingId: {
      id = R.id.attendeesList;
      RecyclerView attendeesList = ViewBindings.findChildViewById(rootView, id);
      if (attendeesList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentAttendeesListBinding((FrameLayout) rootView, attendeesList,
          swipeRefreshLayout);
    }
    // The numeric id becomes a readable resource name for the message, and the exception means no
    // instance with a null field is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
