package com.sydato.android.feature.conversation.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Builds a new GetUploadImageMetaDataUseCase on every get(), with nothing cached.
 */
public final class GetUploadImageMetaDataUseCase_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 ioDispatcherProvider;

  /**
   * Both parameters share a type, so their order is checked only by the casts in get().
   */
  public GetUploadImageMetaDataUseCase_Factory(d_2 contextProvider,
      d_2 ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetUploadImageMetaDataUseCase get() {
    return newInstance((Context) contextProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static GetUploadImageMetaDataUseCase_Factory create(d_2 contextProvider,
      d_2 ioDispatcherProvider) {
    return new GetUploadImageMetaDataUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  /**
   * Arguments must follow the use case constructor order.
   */
  public static GetUploadImageMetaDataUseCase newInstance(Context context, K_2 ioDispatcher) {
    return new GetUploadImageMetaDataUseCase(context, ioDispatcher);
  }
}
