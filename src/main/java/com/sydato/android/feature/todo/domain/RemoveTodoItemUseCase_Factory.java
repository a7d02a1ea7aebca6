package com.sydato.android.feature.todo.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.TodoRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides RemoveTodoItemUseCase; every get() constructs a new instance, and nothing is cached
 * here.
 */
public final class RemoveTodoItemUseCase_Factory implements Factory<RemoveTodoItemUseCase> {
  private final Provider<TodoRepo> todoRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RemoveTodoItemUseCase_Factory(Provider<TodoRepo> todoRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.todoRepoProvider = todoRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RemoveTodoItemUseCase get() {
    // Both providers are queried on every call, so any reuse of the repo or dispatcher depends on
    // them.
    return newInstance(todoRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static RemoveTodoItemUseCase_Factory create(Provider<TodoRepo> todoRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RemoveTodoItemUseCase_Factory(todoRepoProvider, ioDispatcherProvider);
  }

  /**
   * Builds directly from values the caller already holds, without going through the providers.
   */
  public static RemoveTodoItemUseCase newInstance(TodoRepo todoRepo, CoroutineDispatcher ioDispatcher) {
    return new RemoveTodoItemUseCase(todoRepo, ioDispatcher);
  }
}
