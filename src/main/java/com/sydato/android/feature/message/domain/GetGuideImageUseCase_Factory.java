/*
 * Builds GetGuideImageUseCase instances for Dagger from a Context provider and an I/O
 * CoroutineDispatcher provider. create() stores both providers. Each get() asks both providers for
 * values and hands them to newInstance, so every call returns a new use case.
 */
package com.sydato.android.feature.message.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetGuideImageUseCase_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider ioDispatcherProvider;

  public GetGuideImageUseCase_Factory(Provider contextProvider,
      Provider ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetGuideImageUseCase get() {
    // The casts follow the constructor order (context, then dispatcher); a wrongly typed provider
    // fails here.
    return newInstance((Context) contextProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static GetGuideImageUseCase_Factory create(Provider contextProvider,
      Provider ioDispatcherProvider) {
    return new GetGuideImageUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static GetGuideImageUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new GetGuideImageUseCase(context, ioDispatcher);
  }
}
