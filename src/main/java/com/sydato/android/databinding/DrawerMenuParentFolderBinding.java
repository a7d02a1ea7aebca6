/*
 * Binds a drawer entry laid out in a LinearLayout with an icon, a left indicator and a text label.
 * inflate builds the row from its layout resource and hands it to bind. bind resolves the three
 * children in order and either returns an instance holding them or throws, naming the first one
 * missing.
 */
package com.sydato.android.databinding;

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

import com.sydato.android.R;

/**
 * Holds only final references, so once bind returns, the instance cannot be pointed at other
 * views.
 */
public final class DrawerMenuParentFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView leftIndicator;

  @NonNull
  public final TextView text;

  private DrawerMenuParentFolderBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView leftIndicator, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.leftIndicator = leftIndicator;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuParentFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuParentFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, the row is added by
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.drawer_menu_parent_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuParentFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.left_indicator;
      ImageView leftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (leftIndicator == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only with all three views found. A root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new DrawerMenuParentFolderBinding((LinearLayout) rootView, icon, leftIndicator, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
