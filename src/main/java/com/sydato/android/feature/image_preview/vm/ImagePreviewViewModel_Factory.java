/*
 * Dagger factory for ImagePreviewViewModel. It stores providers for a Context and a
 * SavedStateHandle, and on each get() it pulls one value from each and passes them to the
 * constructor through newInstance.
 */
package com.sydato.android.feature.image_preview.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

public final class ImagePreviewViewModel_Factory implements Factory<ImagePreviewViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ImagePreviewViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ImagePreviewViewModel get() {
    // The providers are not checked when stored, so a null provider fails here with
    // NullPointerException; each call builds a new view model.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get());
  }

  public static ImagePreviewViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ImagePreviewViewModel_Factory(contextProvider, savedStateHandleProvider);
  }

  /**
   * This bypasses the providers so callers can pass ready values, in the constructor's parameter
   * order.
   */
  public static ImagePreviewViewModel newInstance(Context context, SavedStateHandle savedStateHandle) {
    return new ImagePreviewViewModel(context, savedStateHandle);
  }
}
