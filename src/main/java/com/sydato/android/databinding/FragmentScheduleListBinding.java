/*
 * Gives typed access to the views of the fragment_schedule_list layout: a progress bar, a
 * recycler, and an empty-state view inside a scroll view. inflate creates the tree and delegates
 * to bind. bind requires four child views by id and fails with an exception that names the first
 * one it cannot find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class FragmentScheduleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView emptyScroll;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Refers to the same RelativeLayout that getRoot returns, because bind sets both from the one
   * root view.
   */
  @NonNull
  public final RelativeLayout root;

  private FragmentScheduleListBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView emptyScroll, @NonNull SpaceAwareEmptyState emptyState,
      @NonNull ProgressBar progress, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.emptyScroll = emptyScroll;
    this.emptyState = emptyState;
    this.progress = progress;
    this.recycler = recycler;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root for bind; when asked, addView
    // does the attaching, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and a break skips the return and leaves id at the missing
    // view, so only the first absent view is reported.
    missingId: {
      id = R.id.emptyScroll;
      NestedScrollView emptyScroll = ViewBindings.findChildViewById(rootView, id);
      if (emptyScroll == null) {
        break missingId;
      }

      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // No lookup is made for root: the root view itself is taken, and this cast throws
      // ClassCastException if it is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      return new FragmentScheduleListBinding((RelativeLayout) rootView, emptyScroll, emptyState,
          progress, recycler, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
