package com.sydato.android.feature.photos.album.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Provider for GetPhotoAlbumNameUseCase, built from a Context and a dispatcher. Each get() makes a
 * new instance.
 */
public final class GetPhotoAlbumNameUseCase_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 ioDispatcherProvider;

  public GetPhotoAlbumNameUseCase_Factory(d_2 contextProvider,
      d_2 ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetPhotoAlbumNameUseCase get() {
    // Which Context arrives depends on the binding behind contextProvider. The cast accepts any
    // Context subtype.
    return newInstance((Context) contextProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static GetPhotoAlbumNameUseCase_Factory create(d_2 contextProvider,
      d_2 ioDispatcherProvider) {
    return new GetPhotoAlbumNameUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static GetPhotoAlbumNameUseCase newInstance(Context context, K_2 ioDispatcher) {
    return new GetPhotoAlbumNameUseCase(context, ioDispatcher);
  }
}
