/*
 * Builds GetShareableFromNotesUseCase objects from a Context provider and an IO
 * CoroutineDispatcher provider. create() wraps the two providers, and each get() call reads them
 * and constructs a fresh use case through newInstance, keeping no instance of its own.
 */
package com.sydato.android.feature.notes.note_list.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetShareableFromNotesUseCase_Factory implements Factory<GetShareableFromNotesUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetShareableFromNotesUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetShareableFromNotesUseCase get() {
    // Each call reads both providers again, so whether the context or dispatcher is shared depends
    // on what the providers return.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static GetShareableFromNotesUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetShareableFromNotesUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  /**
   * Callable with ready values, bypassing the providers entirely.
   */
  public static GetShareableFromNotesUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new GetShareableFromNotesUseCase(context, ioDispatcher);
  }
}
