/*
 * Builds GetNotesUseCase objects from a Context provider and an IO CoroutineDispatcher provider.
 * get() reads both providers and passes the values to newInstance, which always constructs a new
 * use case, so no instance is cached here.
 */
package com.sydato.android.feature.notes.note_list.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetNotesUseCase_Factory implements Factory<GetNotesUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetNotesUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetNotesUseCase get() {
    // Providers are read on every call, in constructor parameter order: context first, then
    // dispatcher.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static GetNotesUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetNotesUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  /**
   * Static so code that already holds both values can build the use case without providers.
   */
  public static GetNotesUseCase newInstance(Context context, CoroutineDispatcher ioDispatcher) {
    return new GetNotesUseCase(context, ioDispatcher);
  }
}
