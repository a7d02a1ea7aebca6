/*
 * Its one method takes the AlbumActivity whose dependencies are to be injected.
 */
package com.sydato.android.feature.photos.album;

/**
 * Hilt_AlbumActivity.inject() casts its component to this type, so the component must implement it.
 */
public interface AlbumActivity_GeneratedInjector {
  void injectAlbumActivity(AlbumActivity albumActivity);
}
