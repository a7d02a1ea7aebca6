package com.sydato.android.feature.image_preview.vm;

import D3.d_2;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

/**
 * Builds ImagePreviewViewModel from two providers. Whether the context or handle are shared
 * between instances depends on those providers, not on this class.
 */
public final class ImagePreviewViewModel_Factory implements d_2<ImagePreviewViewModel> {
  private final d_2<Context> contextProvider;

  private final d_2<SavedStateHandle> savedStateHandleProvider;

  public ImagePreviewViewModel_Factory(d_2<Context> contextProvider,
      d_2<SavedStateHandle> savedStateHandleProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ImagePreviewViewModel get() {
    return newInstance(contextProvider.get(), savedStateHandleProvider.get());
  }

  public static ImagePreviewViewModel_Factory create(d_2<Context> contextProvider,
      d_2<SavedStateHandle> savedStateHandleProvider) {
    return new ImagePreviewViewModel_Factory(contextProvider, savedStateHandleProvider);
  }

  /**
   * Static so a caller that already holds the values can build the view model without providers.
   */
  public static ImagePreviewViewModel newInstance(Context context, SavedStateHandle savedStateHandle) {
    return new ImagePreviewViewModel(context, savedStateHandle);
  }
}
