/*
 * Binds the to-do layout, whose FrameLayout root doubles as the container field, and looks up its
 * empty-state view and RecyclerView by id. inflate builds the tree and calls bind; bind throws
 * with the resource name of the first absent view, or builds the binding.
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
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class FragmentTodoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  @NonNull
  public final RecyclerView listView;

  private FragmentTodoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull SpaceAwareEmptyState emptyState, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.container = container;
    this.emptyState = emptyState;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, which bind expects, rather
    // than parent; attachment happens through addView instead.
    View root = inflater.inflate(R.layout.fragment_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as the container, so container and rootView end up as the same
      // object. The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before missing children are checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new FragmentTodoBinding((FrameLayout) rootView, container, emptyState, listView);
    }
    // Reached only through a break. id holds R.id.emptyState if that lookup failed, or
    // R.id.listView if emptyState was found and listView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
