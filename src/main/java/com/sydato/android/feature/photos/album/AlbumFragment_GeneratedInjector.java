/*
 * Its one method takes the AlbumFragment whose dependencies are to be injected.
 */
package com.sydato.android.feature.photos.album;

/**
 * Hilt_AlbumFragment.inject() casts its component to this type, so the component must implement it.
 */
public interface AlbumFragment_GeneratedInjector {
  void injectAlbumFragment(AlbumFragment albumFragment);
}
