/*
 * Wraps the view_home_find_guides_page layout, whose root is itself a HomeFindGuidesView. That
 * root is exposed both through getRoot and as coordinatorLayout. bind does no child lookups, only
 * a null check and a cast.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.view.HomeFindGuidesView;

public final class ViewHomeFindGuidesPageBinding implements ViewBinding {
  @NonNull
  private final HomeFindGuidesView rootView;

  @NonNull
  public final HomeFindGuidesView coordinatorLayout;

  private ViewHomeFindGuidesPageBinding(@NonNull HomeFindGuidesView rootView,
      @NonNull HomeFindGuidesView coordinatorLayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public HomeFindGuidesView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeFindGuidesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeFindGuidesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout parameters to the root while deferring
    // attachment. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_home_find_guides_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeFindGuidesPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with a ClassCastException. Both fields then refer to
    // this same object.
    HomeFindGuidesView coordinatorLayout = (HomeFindGuidesView) rootView;

    return new ViewHomeFindGuidesPageBinding((HomeFindGuidesView) rootView, coordinatorLayout);
  }
}
