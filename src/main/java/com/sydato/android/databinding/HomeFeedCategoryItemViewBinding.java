/*
 * Binds the home_feed_category_item_view layout, a ConstraintLayout row with a category icon, a
 * name and a caret, to typed fields. inflate creates the view detached from any parent and then
 * adds it if asked. bind checks all three children by id and throws on the first one missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.ImageSetImageView;

public final class HomeFeedCategoryItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView caret;

  @NonNull
  public final ImageSetImageView categoryIcon;

  @NonNull
  public final TextView categoryName;

  private HomeFeedCategoryItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView caret, @NonNull ImageSetImageView categoryIcon,
      @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.caret = caret;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedCategoryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent and no parent-derived layout params, which the caller must
    // attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedCategoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only reads layout params from parent. The addView
    // call below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_feed_category_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedCategoryItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.caret;
      ImageView caret = ViewBindings.findChildViewById(rootView, id);
      if (caret == null) {
        break missingId;
      }

      id = R.id.categoryIcon;
      ImageSetImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // Reached only when caret, categoryIcon and categoryName all resolved. The root must be a
      // ConstraintLayout or the cast throws.
      return new HomeFeedCategoryItemViewBinding((ConstraintLayout) rootView, caret, categoryIcon,
          categoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
