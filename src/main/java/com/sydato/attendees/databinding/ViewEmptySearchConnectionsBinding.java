/*
 * Binds the view_empty_search_connections layout, which exposes only its ConstraintLayout root and
 * no child fields. The inflate overloads create the layout and pass the root to bind, which
 * rejects null and casts the root.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydato.attendees.R;

public final class ViewEmptySearchConnectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewEmptySearchConnectionsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptySearchConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptySearchConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, so the inflater returns the inflated root.
    View root = inflater.inflate(R.layout.view_empty_search_connections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptySearchConnectionsBinding bind(@NonNull View rootView) {
    // No child lookups exist, so a null root is reported directly rather than through a missing-id
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ViewEmptySearchConnectionsBinding((ConstraintLayout) rootView);
  }
}
