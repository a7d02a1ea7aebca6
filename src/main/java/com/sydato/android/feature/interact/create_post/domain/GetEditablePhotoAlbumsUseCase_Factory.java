package com.sydato.android.feature.interact.create_post.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Builds a new GetEditablePhotoAlbumsUseCase on every get(), asking both providers each time.
 */
public final class GetEditablePhotoAlbumsUseCase_Factory implements d_2<GetEditablePhotoAlbumsUseCase> {
  private final d_2<K_2> ioDispatcherProvider;

  private final d_2<Context> contextProvider;

  public GetEditablePhotoAlbumsUseCase_Factory(d_2<K_2> ioDispatcherProvider,
      d_2<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetEditablePhotoAlbumsUseCase get() {
    // The dispatcher is fetched before the context; if one provider throws, no use case is built.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get());
  }

  public static GetEditablePhotoAlbumsUseCase_Factory create(
      d_2<K_2> ioDispatcherProvider, d_2<Context> contextProvider) {
    return new GetEditablePhotoAlbumsUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  /**
   * Static so callers holding a dispatcher and a context can skip the providers.
   */
  public static GetEditablePhotoAlbumsUseCase newInstance(K_2 ioDispatcher,
      Context context) {
    return new GetEditablePhotoAlbumsUseCase(ioDispatcher, context);
  }
}
