/*
 * Binds the attendee row of the ad hoc guest picker: a LinearLayout root with two ComponentButton
 * views, an avatar image inside a ShadowLayout, frame and relative containers, and two text views.
 * The inflate overloads create the layout and hand its root to bind. bind resolves all eight
 * children by id in a fixed order and builds the binding only when every one is present; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;

public final class ViewAdhocGuestSelectAttendeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentButton add;

  @NonNull
  public final ComponentButton added;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ShadowLayout avatarContainer;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  private ViewAdhocGuestSelectAttendeeBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentButton add, @NonNull ComponentButton added, @NonNull ImageView avatar,
      @NonNull ShadowLayout avatarContainer, @NonNull FrameLayout buttonContainer,
      @NonNull RelativeLayout contentContainer, @NonNull TextView name, @NonNull TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.added = added;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.buttonContainer = buttonContainer;
    this.contentContainer = contentContainer;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocGuestSelectAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdhocGuestSelectAttendeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins it below when attachToParent is
    // true, which requires the parent to be non-null.
    View root = inflater.inflate(R.layout.view_adhoc_guest_select_attendee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdhocGuestSelectAttendeeBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failing lookup survives the break and can be
    // turned into a name for the error.
    int id;
    // Eight lookups, each setting id first and breaking out on null. Since they run in field
    // order, a layout missing both avatar and title reports only avatar, the earlier one, and a
    // fix that restores it will then surface title on the next bind.
    missingId: {
      id = R.id.add;
      // The casts assume each id maps to the declared type; a view of another type under that id
      // throws ClassCastException instead of the missing-view error.
      ComponentButton add = (ComponentButton) ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.added;
      ComponentButton added = (ComponentButton) ViewBindings.findChildViewById(rootView, id);
      if (added == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      ShadowLayout avatarContainer = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      FrameLayout buttonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root itself is cast to LinearLayout, so
      // a root of another type fails here.
      return new ViewAdhocGuestSelectAttendeeBinding((LinearLayout) rootView, add, added, avatar,
          avatarContainer, buttonContainer, contentContainer, name, title);
    }
    // Resolves the remembered id to its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
