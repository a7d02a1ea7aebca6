/*
 * Binds one drawer menu row, exposing its icon, main text, subtext, badge and right-hand indicator
 * as typed fields so they can be filled without lookups. A row is made either by inflate, which
 * ends in bind, or by passing an already inflated row to bind. bind requires all five children and
 * stops at the first one it cannot find.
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

/**
 * Every view reference is final and set once by the private constructor, so an instance never
 * switches to other views.
 */
public final class DrawerMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final ImageView rightIndicator;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView text;

  /**
   * Called only from bind after all five lookups returned views, so none of the fields can hold
   * null.
   */
  private DrawerMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
      @NonNull ImageView menuItemIcon, @NonNull ImageView rightIndicator,
      @NonNull TextView subtext, @NonNull TextView text) {
    this.rootView = rootView;
    this.badge = badge;
    this.menuItemIcon = menuItemIcon;
    this.rightIndicator = rightIndicator;
    this.subtext = subtext;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent for layout params but not attached by the inflater.
    // Attaching, when requested, happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order badge, menuItemIcon, right_indicator, subtext, text, and id is set
    // before each. For example, if subtext is absent, the message names subtext even when text is
    // missing too.
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.menuItemIcon;
      ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      id = R.id.right_indicator;
      ImageView rightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rightIndicator == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a ConstraintLayout, even though all
      // children were found.
      return new DrawerMenuItemBinding((ConstraintLayout) rootView, badge, menuItemIcon,
          rightIndicator, subtext, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
