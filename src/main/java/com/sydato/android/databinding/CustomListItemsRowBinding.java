/*
 * Binds the custom_list_items_row layout to six typed fields. inflate produces the root and calls
 * bind, which looks up each child by id, casts it and passes the results to the private
 * constructor. poiRow is not looked up but is taken from the root itself, so getRoot and poiRow
 * return the same ConstraintLayout. A missing child stops bind with a NullPointerException
 * carrying that child's resource name.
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

public final class CustomListItemsRowBinding implements ViewBinding {
  /**
   * Same instance as poiRow, and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.LinearLayout01, the first lookup in bind.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final TextView exhibitorBooth;

  @NonNull
  public final ImageView exhibitorThumbnail;

  @NonNull
  public final TextView exhibitorTitle;

  @NonNull
  public final ConstraintLayout poiRow;

  @NonNull
  public final ImageView registrationButton;

  /**
   * Receives the root twice, once as rootView and once as poiRow.
   */
  private CustomListItemsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull TextView exhibitorBooth,
      @NonNull ImageView exhibitorThumbnail, @NonNull TextView exhibitorTitle,
      @NonNull ConstraintLayout poiRow, @NonNull ImageView registrationButton) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.exhibitorBooth = exhibitorBooth;
    this.exhibitorThumbnail = exhibitorThumbnail;
    this.exhibitorTitle = exhibitorTitle;
    this.poiRow = poiRow;
    this.registrationButton = registrationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's XML layout parameters are not applied, and the caller must attach
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListItemsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps root as the inflated row; attaching during inflation would return parent to
    // bind instead.
    View root = inflater.inflate(R.layout.custom_list_items_row, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomListItemsRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Order is LinearLayout01, exhibitorBooth, exhibitorThumbnail, exhibitorTitle, then
    // registration_button, and the first one missing is the one reported.
    missingId: {
      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.exhibitorBooth;
      TextView exhibitorBooth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exhibitorBooth == null) {
        break missingId;
      }

      id = R.id.exhibitorThumbnail;
      ImageView exhibitorThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exhibitorThumbnail == null) {
        break missingId;
      }

      id = R.id.exhibitorTitle;
      TextView exhibitorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exhibitorTitle == null) {
        break missingId;
      }

      // Taken from rootView with no lookup or null check; the cast throws ClassCastException for a
      // non-ConstraintLayout root, but only after the four preceding lookups have passed.
      ConstraintLayout poiRow = (ConstraintLayout) rootView;

      id = R.id.registration_button;
      // If only registration_button is absent, the message names it even though poiRow is already
      // assigned.
      ImageView registrationButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      return new CustomListItemsRowBinding((ConstraintLayout) rootView, LinearLayout01,
          exhibitorBooth, exhibitorThumbnail, exhibitorTitle, poiRow, registrationButton);
    }
    // The message carries the full package:id/entry name, for example ending in
    // id/exhibitorThumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
