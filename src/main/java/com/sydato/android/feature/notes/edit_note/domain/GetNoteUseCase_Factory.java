/*
 * Supplies GetNoteUseCase instances. get pulls a CoroutineDispatcher for I/O work and a Context
 * from the stored providers and passes them to newInstance, which calls the constructor. Each call
 * therefore returns a new use case, while sharing of the dispatcher or context depends on what the
 * providers return.
 */
package com.sydato.android.feature.notes.edit_note.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetNoteUseCase_Factory implements Factory<GetNoteUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public GetNoteUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetNoteUseCase get() {
    // Both providers are queried on every call, dispatcher first and then context.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get());
  }

  public static GetNoteUseCase_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider) {
    return new GetNoteUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetNoteUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context) {
    return new GetNoteUseCase(ioDispatcher, context);
  }
}
