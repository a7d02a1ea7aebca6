/*
 * Its one method takes the AlbumPhotoView whose dependencies are to be injected.
 */
package com.sydato.android.feature.photos.album;

/**
 * Hilt_AlbumPhotoView.inject() casts its component to this type, so the component must implement it.
 */
public interface AlbumPhotoView_GeneratedInjector {
  void injectAlbumPhotoView(AlbumPhotoView albumPhotoView);
}
