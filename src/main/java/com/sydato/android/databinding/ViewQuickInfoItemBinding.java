/*
 * Collects a quick info item's icon, title, content and see-more view after its merge layout is
 * inflated into a parent. That parent becomes the root, and each view is found with findViewById
 * under it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/**
 * Binding for view_quick_info_item, a merge layout: its views go straight into the parent, which
 * is the root.
 */
public final class ViewQuickInfoItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  /**
   * Typed as a plain View, so any view type can carry this id.
   */
  @NonNull
  public final View seeMoreButton;

  private ViewQuickInfoItemBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull TextView title,
      @NonNull TextView content, @NonNull View seeMoreButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.content = content;
    this.seeMoreButton = seeMoreButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickInfoItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The views join the parent directly, so the parent is bound rather than the return value.
    inflater.inflate(R.layout.view_quick_info_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewQuickInfoItemBinding bind(@NonNull View rootView) {
    // The last field's name and id differ: seeMoreButton is found under see_more_button.
    return new ViewQuickInfoItemBinding(rootView, rootView.findViewById(R.id.icon), rootView.findViewById(R.id.title),
        rootView.findViewById(R.id.content), rootView.findViewById(R.id.see_more_button));
  }
}
