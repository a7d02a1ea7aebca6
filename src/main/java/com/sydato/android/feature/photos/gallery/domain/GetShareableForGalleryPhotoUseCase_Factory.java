/*
 * Builds GetShareableForGalleryPhotoUseCase objects for Dagger from an Android Context and a
 * coroutine dispatcher. The constructor, reached through create, keeps both providers. get
 * resolves the context first and the dispatcher second, and newInstance passes them straight to
 * the use case constructor.
 */
package com.sydato.android.feature.photos.gallery.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetShareableForGalleryPhotoUseCase_Factory implements Factory<GetShareableForGalleryPhotoUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetShareableForGalleryPhotoUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetShareableForGalleryPhotoUseCase get() {
    // Each call constructs a new use case, and the Context it receives is whatever the context
    // provider yields for this call.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static GetShareableForGalleryPhotoUseCase_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetShareableForGalleryPhotoUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static GetShareableForGalleryPhotoUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new GetShareableForGalleryPhotoUseCase(context, ioDispatcher);
  }
}
