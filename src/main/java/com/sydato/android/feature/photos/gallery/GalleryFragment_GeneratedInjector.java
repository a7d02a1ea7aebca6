package com.sydato.android.feature.photos.gallery;

/**
 * Hilt_GalleryFragment.inject() casts its component to this type, so the component must implement it.
 */
public interface GalleryFragment_GeneratedInjector {
  void injectGalleryFragment(GalleryFragment galleryFragment);
}
