/*
 * Wraps an existing empty-album view whose root is a LinearLayout. There is no inflate method, so
 * callers bind a view already in the hierarchy.
 */
package com.sydato.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the album's empty state, whose root is itself exposed as the container field.
 */
public final class ViewPhotoAlbumEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noPhotosContainer;

  private ViewPhotoAlbumEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noPhotosContainer) {
    this.rootView = rootView;
    this.noPhotosContainer = noPhotosContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoAlbumEmptyBinding bind(@NonNull View rootView) {
    // The same object fills both fields, so there is no child lookup to fail; a root that is not a
    // LinearLayout throws ClassCastException.
    return new ViewPhotoAlbumEmptyBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
