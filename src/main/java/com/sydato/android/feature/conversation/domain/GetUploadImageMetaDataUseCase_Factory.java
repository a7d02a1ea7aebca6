/*
 * Builds GetUploadImageMetaDataUseCase objects from a Context provider and an IO
 * CoroutineDispatcher provider. Both are resolved on every get() and passed to newInstance.
 */
package com.sydato.android.feature.conversation.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetUploadImageMetaDataUseCase_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider ioDispatcherProvider;

  public GetUploadImageMetaDataUseCase_Factory(Provider contextProvider,
      Provider ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetUploadImageMetaDataUseCase get() {
    // Context is resolved before the dispatcher. A wrongly typed provider fails its cast here at
    // run time, because the providers are raw.
    return newInstance((Context) contextProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static GetUploadImageMetaDataUseCase_Factory create(Provider contextProvider,
      Provider ioDispatcherProvider) {
    return new GetUploadImageMetaDataUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static GetUploadImageMetaDataUseCase newInstance(Context context, CoroutineDispatcher ioDispatcher) {
    return new GetUploadImageMetaDataUseCase(context, ioDispatcher);
  }
}
