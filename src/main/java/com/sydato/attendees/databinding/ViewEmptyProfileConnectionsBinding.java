/*
 * Binds the view_empty_profile_connections layout to a single SpaceAwareEmptyState child under a
 * FrameLayout root. It has the same field, child id and lookup steps as the view_empty_connections
 * binding and differs only in the layout resource it inflates. Either inflate overload builds the
 * layout and passes the root to bind. bind constructs the binding when emptyConnectionsView is
 * found and otherwise throws a NullPointerException naming that id.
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

public final class ViewEmptyProfileConnectionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyConnectionsView;

  private ViewEmptyProfileConnectionsBinding(@NonNull FrameLayout rootView,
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
  public static ViewEmptyProfileConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyProfileConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and false makes the inflater return the inflated
    // root that bind requires.
    View root = inflater.inflate(R.layout.view_empty_profile_connections, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyProfileConnectionsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyConnectionsView;
      SpaceAwareEmptyState emptyConnectionsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyConnectionsView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after the lookup, so a missing child wins over a wrong
      // root type in error reporting.
      return new ViewEmptyProfileConnectionsBinding((FrameLayout) rootView, emptyConnectionsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
