/*
 * Binds view_guide_search_item, a merge layout inflated into the given parent. It holds an
 * included guide item, bound through ViewGuideSearchGuideItemBinding, and a keyline view. The
 * parent serves as the root, and bind must be called on that parent, because the merged views are
 * its children.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;
import com.sydato.android.databinding.ViewGuideSearchGuideItemBinding;

/**
 * Binds a guide search result: the guide and the keyline under it.
 */
public final class ViewGuideSearchItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewGuideSearchGuideItemBinding guideItem;

  @NonNull
  public final View keyline;

  private ViewGuideSearchItemBinding(@NonNull View rootView, @NonNull ViewGuideSearchGuideItemBinding guideItem, @NonNull View keyline) {
    this.rootView = rootView;
    this.guideItem = guideItem;
    this.keyline = keyline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideSearchItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message "parent" before LayoutInflater
    // is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout can only be inflated with a root and attachment, so the views land directly
    // in parent.
    inflater.inflate(R.layout.view_guide_search_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGuideSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideItem;
      // The included item is fetched as a plain View and handed to the nested bind. That bind
      // throws on its own if any of its eight children is missing.
      View guideItemView = ViewBindings.findChildViewById(rootView, id);
      if (guideItemView == null) {
        break missingId;
      }
      ViewGuideSearchGuideItemBinding guideItem = ViewGuideSearchGuideItemBinding.bind(guideItemView);

      // Runs only after the nested bind has succeeded. A missing keyline is therefore reported
      // after any problem inside the guide item.
      id = R.id.keyline;
      View keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      // rootView is the parent the merge was inflated into, so getRoot returns that parent.
      return new ViewGuideSearchItemBinding((View) rootView, guideItem, keyline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
