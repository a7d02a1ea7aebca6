/*
 * Wraps a layout whose only content is its root, a SpaceAwareEmptyState, so bind performs no child
 * lookups and just casts the given view. The inflate overloads create that root, optionally add it
 * to a parent and bind it.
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

public final class ViewCustomListItemLimitedContentBinding implements ViewBinding {
  @NonNull
  private final SpaceAwareEmptyState rootView;

  /**
   * Same object as rootView: the two fields are two names for one view.
   */
  @NonNull
  public final SpaceAwareEmptyState limitedContent;

  private ViewCustomListItemLimitedContentBinding(@NonNull SpaceAwareEmptyState rootView,
      @NonNull SpaceAwareEmptyState limitedContent) {
    this.rootView = rootView;
    this.limitedContent = limitedContent;
  }

  @Override
  @NonNull
  public SpaceAwareEmptyState getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomListItemLimitedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomListItemLimitedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_list_item_limited_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomListItemLimitedContentBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path, so a null rootView is reported here by name
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A rootView of any other type fails this cast with a ClassCastException.
    SpaceAwareEmptyState limitedContent = (SpaceAwareEmptyState) rootView;

    return new ViewCustomListItemLimitedContentBinding((SpaceAwareEmptyState) rootView, limitedContent);
  }
}
