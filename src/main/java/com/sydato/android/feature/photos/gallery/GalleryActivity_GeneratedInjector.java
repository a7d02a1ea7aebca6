package com.sydato.android.feature.photos.gallery;

/**
 * Hilt_GalleryActivity.inject() casts its component to this type, so the component must implement it.
 */
public interface GalleryActivity_GeneratedInjector {
  void injectGalleryActivity(GalleryActivity galleryActivity);
}
