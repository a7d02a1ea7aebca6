/*
 * Binds the view_empty_connections layout to its single SpaceAwareEmptyState child under a
 * FrameLayout root. Either inflate overload creates the layout and passes it to bind. bind looks
 * up emptyConnectionsView and constructs the binding only when that view is found. Otherwise it
 * throws a NullPointerException naming the missing resource id.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ViewEmptyConnectionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyConnectionsView;

  private ViewEmptyConnectionsBinding(@NonNull FrameLayout rootView,
      @NonNull SpaceAwareEmptyState emptyConnectionsView) {
    this.rootView = rootView;
    this.emptyConnectionsView = emptyConnectionsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. false keeps the returned view the inflated
    // root, and attaching happens on the next step when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_empty_connections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyConnectionsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyConnectionsView;
      SpaceAwareEmptyState emptyConnectionsView = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id sits under the root. The break leaves id set to
      // emptyConnectionsView for the message below.
      if (emptyConnectionsView == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a missing child is reported before a wrong
      // root type.
      return new ViewEmptyConnectionsBinding((FrameLayout) rootView, emptyConnectionsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
