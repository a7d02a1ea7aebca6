/*
 * Binds the photo album layout into typed fields, including a nested binding for the empty-state
 * view. Its only inflate makes the caller choose a parent and whether to attach, then calls bind.
 * bind finds four children in order and throws naming the first missing one. It wraps the
 * empty-state view in its own binding only after all four were found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydato.android.R;

/**
 * Binds the photo album layout: the grid in its swipe container, the empty state and the upload
 * button.
 */
public final class FragmentAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding over the included empty-state view, built by ViewPhotoAlbumEmptyBinding.bind.
   */
  @NonNull
  public final ViewPhotoAlbumEmptyBinding photoAlbumEmpty;

  @NonNull
  public final FloatingActionButton photoUploadFab;

  @NonNull
  public final RecyclerView photosRecyclerView;

  @NonNull
  public final SwipeRefreshLayout photosSwipeContainer;

  private FragmentAlbumBinding(@NonNull FrameLayout rootView, @NonNull ViewPhotoAlbumEmptyBinding photoAlbumEmpty,
      @NonNull FloatingActionButton photoUploadFab, @NonNull RecyclerView photosRecyclerView,
      @NonNull SwipeRefreshLayout photosSwipeContainer) {
    this.rootView = rootView;
    this.photoAlbumEmpty = photoAlbumEmpty;
    this.photoUploadFab = photoUploadFab;
    this.photosRecyclerView = photosRecyclerView;
    this.photosSwipeContainer = photosSwipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here. Callers pass parent, which may be null when
   * attachToParent is false.
   */
  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    // attachToParent true needs a non-null parent, which also gave the root its layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress for the error message.
    int id;
    missingId: {
      id = R.id.photoAlbumEmpty;
      // Found as a plain View because it is only the root of the included layout; its children are
      // bound later.
      View photoAlbumEmpty = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumEmpty == null) {
        break missingId;
      }

      id = R.id.photoUploadFab;
      FloatingActionButton photoUploadFab = ViewBindings.findChildViewById(rootView, id);
      if (photoUploadFab == null) {
        break missingId;
      }

      id = R.id.photosRecyclerView;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      id = R.id.photosSwipeContainer;
      SwipeRefreshLayout photosSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosSwipeContainer == null) {
        break missingId;
      }

      // Only now is the empty-state view bound, so its own binding runs after the four lookups
      // here have passed. The root must be a FrameLayout for the cast.
      return new FragmentAlbumBinding((FrameLayout) rootView, ViewPhotoAlbumEmptyBinding.bind(photoAlbumEmpty),
          photoUploadFab, photosRecyclerView, photosSwipeContainer);
    }
    // For example, if photosRecyclerView is absent, id is R.id.photosRecyclerView and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
