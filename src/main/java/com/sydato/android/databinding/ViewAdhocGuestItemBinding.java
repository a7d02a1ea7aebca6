/*
 * Binds one guest row: inflate creates the LinearLayout row and bind resolves the avatar, name,
 * remove and title children. bind checks each child, so a layout lacking one of them fails at bind
 * time and not at first use.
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
 * Binding for a guest row of the meeting form (view_adhoc_guest_item): avatar, name, company and
 * position, remove button.
 */
public final class ViewAdhocGuestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView title;

  private ViewAdhocGuestItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView name, @NonNull ImageView remove, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.remove = remove;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocGuestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_adhoc_guest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdhocGuestItemBinding bind(@NonNull View rootView) {
    // The order of ids must match the casts below: views[0] is the avatar, views[1] the name,
    // views[2] the remove button and views[3] the title. Changing one order without the other
    // would mis-cast.
    int[] ids = {R.id.avatar, R.id.name, R.id.remove, R.id.title};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById looks through the children of rootView, not rootView itself, so a root
      // carrying one of these IDs does not satisfy the lookup.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The loop stops at the first absent view. For example, if remove is missing, avatar and
        // name are found first and the message names remove.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ViewAdhocGuestItemBinding((LinearLayout) rootView, (ImageView) views[0],
        (TextView) views[1], (ImageView) views[2], (TextView) views[3]);
  }
}
