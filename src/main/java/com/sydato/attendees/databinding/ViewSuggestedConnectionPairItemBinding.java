/*
 * Binds the suggested-connection pair item layout to typed fields. inflate turns the layout
 * resource into a view tree, and bind looks up each of eleven child views by resource id under
 * that root and hands them, with the root, to the private constructor. The resulting object only
 * holds references and keeps no other state; callers reach the views through the public final
 * fields or getRoot. bind fails fast with a NullPointerException naming the first id it cannot
 * find, so a layout edit that drops or renames any of these ids breaks every caller at bind time.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.attendees.R;
import com.sydato.ui.component.SpinnerButtonLayout;

public final class ViewSuggestedConnectionPairItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as FrameLayout because bind casts the inflated
   * root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpinnerButtonLayout addButton;

  @NonNull
  public final FrameLayout addButtonContainer;

  @NonNull
  public final FrameLayout attendeeItemOutboundActionView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ShadowLayout avatarContainer;

  @NonNull
  public final SpinnerButtonLayout cancelButton;

  @NonNull
  public final FrameLayout cancelButtonContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView sharedInterest;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * child views is null before calling it.
   */
  private ViewSuggestedConnectionPairItemBinding(@NonNull FrameLayout rootView,
      @NonNull SpinnerButtonLayout addButton, @NonNull FrameLayout addButtonContainer,
      @NonNull FrameLayout attendeeItemOutboundActionView, @NonNull ImageView avatar,
      @NonNull ShadowLayout avatarContainer, @NonNull SpinnerButtonLayout cancelButton,
      @NonNull FrameLayout cancelButtonContainer, @NonNull RelativeLayout contentContainer,
      @NonNull TextView name, @NonNull TextView sharedInterest, @NonNull TextView title) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addButtonContainer = addButtonContainer;
    this.attendeeItemOutboundActionView = attendeeItemOutboundActionView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.cancelButton = cancelButton;
    this.cancelButtonContainer = cancelButtonContainer;
    this.contentContainer = contentContainer;
    this.name = name;
    this.sharedInterest = sharedInterest;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuggestedConnectionPairItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; callers must add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuggestedConnectionPairItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // a non-null parent still supplies layout params for that root. Attaching by hand below keeps
    // the returned binding wrapped around the item root in both cases.
    View root = inflater.inflate(R.layout.view_suggested_connection_pair_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuggestedConnectionPairItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id still in "id".
    int id;
    // Each lookup sets id before searching, so the value left in id on a break is the one reported
    // below. The checks run in field order, so when several ids are missing only the first is
    // named; for example, add_button is named even if title is also missing.
    missingId: {
      id = R.id.add_button;
      SpinnerButtonLayout addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.add_button_container;
      FrameLayout addButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addButtonContainer == null) {
        break missingId;
      }

      id = R.id.attendeeItemOutboundActionView;
      FrameLayout attendeeItemOutboundActionView = ViewBindings.findChildViewById(rootView, id);
      if (attendeeItemOutboundActionView == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      ShadowLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      SpinnerButtonLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancel_button_container;
      FrameLayout cancelButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sharedInterest;
      TextView sharedInterest = ViewBindings.findChildViewById(rootView, id);
      if (sharedInterest == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; otherwise a ClassCastException is
      // thrown here instead of the missing-id exception.
      return new ViewSuggestedConnectionPairItemBinding((FrameLayout) rootView, addButton,
          addButtonContainer, attendeeItemOutboundActionView, avatar, avatarContainer, cancelButton,
          cancelButtonContainer, contentContainer, name, sharedInterest, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
