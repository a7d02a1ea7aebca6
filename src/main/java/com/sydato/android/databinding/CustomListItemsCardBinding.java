/*
 * Gives typed access to the five child views of the custom_list_items_card layout and keeps the
 * ConstraintLayout root private behind getRoot. The inflate overloads inflate the layout and hand
 * its root to bind. bind finds each child by id in a fixed order, casts it and builds the binding
 * through the private constructor. The first child that is not found aborts with a
 * NullPointerException naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class CustomListItemsCardBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView exhibitorBooth;

  @NonNull
  public final TextView exhibitorTitle;

  @NonNull
  public final ImageView registrationButton;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Called only from bind, after each argument has passed its null check.
   */
  private CustomListItemsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull TextView exhibitorBooth,
      @NonNull TextView exhibitorTitle, @NonNull ImageView registrationButton,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.exhibitorBooth = exhibitorBooth;
    this.exhibitorTitle = exhibitorTitle;
    this.registrationButton = registrationButton;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListItemsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not applied, and the caller attaches
    // the card view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListItemsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root pointing at the card view; inflating with true would return
    // parent instead.
    View root = inflater.inflate(R.layout.custom_list_items_card, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomListItemsCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // No public field holds the root itself, so all five fields come from searches below rootView.
    missingId: {
      id = R.id.bottom_container;
      // A view found under this id but of another class throws ClassCastException rather than
      // reaching the missing-view message.
      LinearLayout bottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.exhibitorBooth;
      TextView exhibitorBooth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exhibitorBooth == null) {
        break missingId;
      }

      id = R.id.exhibitorTitle;
      TextView exhibitorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exhibitorTitle == null) {
        break missingId;
      }

      id = R.id.registration_button;
      ImageView registrationButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      // Checked last, so a missing thumbnail is reported only when the four earlier lookups all
      // succeeded.
      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after every child has been found.
      return new CustomListItemsCardBinding((ConstraintLayout) rootView, bottomContainer,
          exhibitorBooth, exhibitorTitle, registrationButton, thumbnail);
    }
    // For example, a missing thumbnail produces "Missing required view with ID: " followed by a
    // name ending in id/thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
