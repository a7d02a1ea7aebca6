/*
 * Binds the view_month_container layout, inflated directly into a caller's parent, to its
 * ViewPager2 child. inflate merges the layout into parent, and bind then searches parent for
 * monthPagerView, so the binding's root is the caller's container.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sydato.android.R;

public final class ViewMonthContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 monthPagerView;

  private ViewMonthContainerBinding(@NonNull View rootView,
      @NonNull ViewPager2 monthPagerView) {
    this.rootView = rootView;
    this.monthPagerView = monthPagerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonthContainerBinding bind(@NonNull View rootView) {
    int id;
    // If no descendant of rootView has this id, the block exits with id set, and the exception
    // below names it. A match that is not a ViewPager2 throws ClassCastException instead.
    missingId: {
      id = R.id.monthPagerView;
      ViewPager2 monthPagerView = ViewBindings.findChildViewById(rootView, id);
      if (monthPagerView == null) {
        break missingId;
      }

      return new ViewMonthContainerBinding(rootView, monthPagerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewMonthContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected before inflating because the annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are added to parent before bind runs, so the lookup sees the newly added
    // children.
    inflater.inflate(R.layout.view_month_container, parent);
    return bind(parent);
  }
}
