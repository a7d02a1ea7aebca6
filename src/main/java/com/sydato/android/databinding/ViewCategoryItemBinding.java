/*
 * Binds the view_category_item layout, a LinearLayout root holding an ImageSetImageView icon and a
 * TextView name, into one object whose fields give typed access to those children. inflate builds
 * the tree and passes it to bind, which looks up each child by id in a fixed order and either
 * returns the binding or throws on the first child it cannot find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.ImageSetImageView;

public final class ViewCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageSetImageView categoryIcon;

  @NonNull
  public final TextView categoryName;

  private ViewCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageSetImageView categoryIcon, @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryItemBinding bind(@NonNull View rootView) {
    // When a child is missing, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.categoryIcon;
      // findChildViewById searches below rootView and returns null rather than throwing, which is
      // why each result is checked before the next lookup.
      ImageSetImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ViewCategoryItemBinding((LinearLayout) rootView, categoryIcon, categoryName);
    }
    // Example: if the icon is found but categoryName is not, id is R.id.categoryName here and the
    // message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
