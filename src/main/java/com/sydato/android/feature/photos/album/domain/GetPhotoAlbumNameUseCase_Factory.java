/*
 * Builds GetPhotoAlbumNameUseCase objects for Dagger from an Android Context and an IO dispatcher.
 * Each get call resolves both providers and calls newInstance, which constructs a new use case.
 */
package com.sydato.android.feature.photos.album.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetPhotoAlbumNameUseCase_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider ioDispatcherProvider;

  public GetPhotoAlbumNameUseCase_Factory(Provider contextProvider,
      Provider ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetPhotoAlbumNameUseCase get() {
    // Which Context the use case receives depends entirely on how the context provider is bound.
    return newInstance((Context) contextProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static GetPhotoAlbumNameUseCase_Factory create(Provider contextProvider,
      Provider ioDispatcherProvider) {
    return new GetPhotoAlbumNameUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static GetPhotoAlbumNameUseCase newInstance(Context context, CoroutineDispatcher ioDispatcher) {
    return new GetPhotoAlbumNameUseCase(context, ioDispatcher);
  }
}
