/*
 * Binds the view_filter_item layout, whose views are placed into a caller's parent, to a name
 * TextView and a selected-mark ImageView. inflate adds the layout's views to parent and binds
 * parent, so the binding's root is that parent and no cast is made on it.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.ui.R;

public final class ViewFilterItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final ImageView filterSelected;

  private ViewFilterItemBinding(@NonNull View rootView, @NonNull TextView filterName, @NonNull ImageView filterSelected) {
    this.rootView = rootView;
    this.filterName = filterName;
    this.filterSelected = filterSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching happens inside this call, so unlike the detached bindings there is no
    // attachToParent choice; bind then searches parent for the two children.
    inflater.inflate(R.layout.view_filter_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the view not found, e.g. filterSelected when filterName exists, and the
    // message carries that name.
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

      return new ViewFilterItemBinding(rootView, filterName, filterSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
