/*
 * Supplies CreateNoteUseCase instances. get pulls a CoroutineDispatcher for I/O work and a Context
 * from the stored providers and passes them to newInstance, which calls the constructor. Each call
 * therefore returns a new use case, while sharing of the dispatcher or context depends on what the
 * providers return.
 */
package com.sydato.android.feature.notes.edit_note.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class CreateNoteUseCase_Factory implements Factory<CreateNoteUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public CreateNoteUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CreateNoteUseCase get() {
    // Both providers are queried on every call, dispatcher first and then context.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get());
  }

  public static CreateNoteUseCase_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider) {
    return new CreateNoteUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static CreateNoteUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context) {
    return new CreateNoteUseCase(ioDispatcher, context);
  }
}
