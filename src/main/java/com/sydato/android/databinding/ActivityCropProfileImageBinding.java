/*
 * Binds the crop profile image layout into typed fields. Both inflate overloads inflate without
 * attaching, optionally add the root to a parent, then hand it to bind. bind finds each required
 * child and throws if one is missing. The private constructor only stores what bind found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

/**
 * Holds the views of the crop profile image layout: the cropper, its loading overlay and the save
 * button.
 */
public final class ActivityCropProfileImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final ComponentButton save;

  private ActivityCropProfileImageBinding(@NonNull LinearLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull ComponentProgressIndeterminateOverlay loading,
      @NonNull ComponentButton save) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.loading = loading;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crop_profile_image, parent, false);
    // attachToParent true needs a non-null parent; the root is added with the layout params the
    // parent generated during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropProfileImageBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so when a lookup fails and the labeled block is left,
    // the error below names that view.
    int id;
    missingId: {
      id = R.id.cropImageView;
      // The search runs over rootView's descendants. Views are checked in the order cropImageView,
      // loading, save, and the first absent one ends the search.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.loading;
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.save;
      ComponentButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new ActivityCropProfileImageBinding((LinearLayout) rootView, cropImageView, loading,
          save);
    }
    // For example, with cropImageView present and loading absent, id is R.id.loading and the
    // message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
