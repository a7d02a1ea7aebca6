/*
 * Wraps the view_paging_spinner layout, whose root is a FrameLayout with no bound children,
 * exposing only that root. inflate builds it, optionally attaching it to a parent, and bind checks
 * for null before casting.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.ui.R;

public final class ViewPagingSpinnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewPagingSpinnerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagingSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagingSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_paging_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagingSpinnerBinding bind(@NonNull View rootView) {
    // Casting null to FrameLayout would succeed, so without this check a binding with a null root
    // could be created; with it the failure names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewPagingSpinnerBinding((FrameLayout) rootView);
  }
}
