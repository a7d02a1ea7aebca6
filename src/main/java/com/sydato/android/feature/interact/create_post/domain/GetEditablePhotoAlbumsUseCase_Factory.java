/*
 * Dagger factory for GetEditablePhotoAlbumsUseCase. It holds providers for an IO
 * CoroutineDispatcher and a Context, and each get() resolves both, dispatcher first, and
 * constructs a new use case through newInstance.
 */
package com.sydato.android.feature.interact.create_post.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetEditablePhotoAlbumsUseCase_Factory implements Factory<GetEditablePhotoAlbumsUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public GetEditablePhotoAlbumsUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetEditablePhotoAlbumsUseCase get() {
    // Each call creates a new use case object; whether the dispatcher or Context instances are
    // shared depends on what the providers return.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get());
  }

  public static GetEditablePhotoAlbumsUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    return new GetEditablePhotoAlbumsUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  /**
   * The argument order is dispatcher then Context, matching the constructor that this method
   * forwards to unchanged.
   */
  public static GetEditablePhotoAlbumsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new GetEditablePhotoAlbumsUseCase(ioDispatcher, context);
  }
}
