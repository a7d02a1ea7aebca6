/*
 * Binds the view_home_spaces_drawer_header layout, whose root is a HomeSpacesDrawerHeader, to
 * fields for the current space's icon, name and text plus a settings ImageView. getRoot returns
 * the root with that custom type, so callers reach its own methods without casting. bind walks the
 * four child ids in turn and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.container.view.spacedrawer.HomeSpacesDrawerHeader;
import com.sydato.android.home.view.SpaceIconView;

public final class ViewHomeSpacesDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final HomeSpacesDrawerHeader rootView;

  @NonNull
  public final SpaceIconView currentSpaceIcon;

  @NonNull
  public final TextView currentSpaceName;

  @NonNull
  public final TextView currentSpaceText;

  @NonNull
  public final ImageView spaceSettings;

  private ViewHomeSpacesDrawerHeaderBinding(@NonNull HomeSpacesDrawerHeader rootView,
      @NonNull SpaceIconView currentSpaceIcon, @NonNull TextView currentSpaceName,
      @NonNull TextView currentSpaceText, @NonNull ImageView spaceSettings) {
    this.rootView = rootView;
    this.currentSpaceIcon = currentSpaceIcon;
    this.currentSpaceName = currentSpaceName;
    this.currentSpaceText = currentSpaceText;
    this.spaceSettings = spaceSettings;
  }

  @Override
  @NonNull
  public HomeSpacesDrawerHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeSpacesDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeSpacesDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that bind runs on the same root whether or not it is then
    // added to parent.
    View root = inflater.inflate(R.layout.view_home_spaces_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeSpacesDrawerHeaderBinding bind(@NonNull View rootView) {
    // When a child is missing, id still holds the id that was not found.
    int id;
    missingId: {
      // currentSpaceIcon and currentSpaceName are checked before currentSpaceText, so with only
      // the text missing, id ends as R.id.currentSpaceText.
      id = R.id.currentSpaceIcon;
      SpaceIconView currentSpaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentSpaceIcon == null) {
        break missingId;
      }

      id = R.id.currentSpaceName;
      TextView currentSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (currentSpaceName == null) {
        break missingId;
      }

      id = R.id.currentSpaceText;
      TextView currentSpaceText = ViewBindings.findChildViewById(rootView, id);
      if (currentSpaceText == null) {
        break missingId;
      }

      id = R.id.spaceSettings;
      ImageView spaceSettings = ViewBindings.findChildViewById(rootView, id);
      if (spaceSettings == null) {
        break missingId;
      }

      // Casting to HomeSpacesDrawerHeader here means a layout with another root type throws
      // ClassCastException even after every child was found.
      return new ViewHomeSpacesDrawerHeaderBinding((HomeSpacesDrawerHeader) rootView,
          currentSpaceIcon, currentSpaceName, currentSpaceText, spaceSettings);
    }
    // id is assigned before every break, so it holds the id of a real lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
