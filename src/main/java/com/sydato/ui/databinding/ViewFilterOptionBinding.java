/*
 * Binds the view_filter_option layout, a LinearLayout root with a name TextView and a
 * selected-mark ImageView, to typed fields. Unlike the filter item binding, which fills a caller's
 * parent, this one inflates a root of its own, so it can be created detached and added to a parent
 * later, and bind insists the root be a LinearLayout.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.ui.R;

public final class ViewFilterOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final ImageView filterSelected;

  private ViewFilterOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView filterName, @NonNull ImageView filterSelected) {
    this.rootView = rootView;
    this.filterName = filterName;
    this.filterSelected = filterSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach false, inflate returns this layout's own root rather than parent, which bind
    // needs for its cast; adding it to parent is a separate step.
    View root = inflater.inflate(R.layout.view_filter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterOptionBinding bind(@NonNull View rootView) {
    int id;
    // filterName is looked up before filterSelected, so when both are missing the exception names
    // filterName.
    missingId: {
      id = R.id.filterName;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filterSelected;
      ImageView filterSelected = ViewBindings.findChildViewById(rootView, id);
      if (filterSelected == null) {
        break missingId;
      }

      return new ViewFilterOptionBinding((LinearLayout) rootView, filterName, filterSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
