/*
 * Supplies DownloadPhotoUseCase objects to Dagger from an Android Context provider and a coroutine
 * dispatcher provider. create fixes the providers at construction. get resolves them in
 * context-then-dispatcher order and delegates to the static newInstance, which only invokes the
 * constructor.
 */
package com.sydato.android.feature.photos.gallery.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class DownloadPhotoUseCase_Factory implements Factory<DownloadPhotoUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DownloadPhotoUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DownloadPhotoUseCase get() {
    // No instance is kept here, so whether anything is shared depends only on what the two
    // providers return.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static DownloadPhotoUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DownloadPhotoUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static DownloadPhotoUseCase newInstance(Context context, CoroutineDispatcher ioDispatcher) {
    return new DownloadPhotoUseCase(context, ioDispatcher);
  }
}
