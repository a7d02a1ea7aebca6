/*
 * Wraps the empty-state layout of the ad hoc guest picker, whose root is a SpaceAwareEmptyState,
 * so emptyState and getRoot return the same object. The inflate overloads create the layout and
 * pass its root to bind, which checks for null and casts it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ViewAdhocGuestSelectEmptyStateBinding implements ViewBinding {
  @NonNull
  private final SpaceAwareEmptyState rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  private ViewAdhocGuestSelectEmptyStateBinding(@NonNull SpaceAwareEmptyState rootView,
      @NonNull SpaceAwareEmptyState emptyState) {
    this.rootView = rootView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public SpaceAwareEmptyState getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocGuestSelectEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdhocGuestSelectEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for it;
    // attaching is done below on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_adhoc_guest_select_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdhocGuestSelectEmptyStateBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is "rootView", before the cast
    // below would let null through unchecked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only bound view, so no child is searched; a root of another type throws
    // ClassCastException.
    SpaceAwareEmptyState emptyState = (SpaceAwareEmptyState) rootView;

    return new ViewAdhocGuestSelectEmptyStateBinding((SpaceAwareEmptyState) rootView, emptyState);
  }
}
