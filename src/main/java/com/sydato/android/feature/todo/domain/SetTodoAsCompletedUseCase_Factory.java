package com.sydato.android.feature.todo.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.TodoRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides SetTodoAsCompletedUseCase; every get() constructs a new instance, and nothing is cached
 * here.
 */
public final class SetTodoAsCompletedUseCase_Factory implements Factory<SetTodoAsCompletedUseCase> {
  private final Provider<TodoRepo> todoRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SetTodoAsCompletedUseCase_Factory(Provider<TodoRepo> todoRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.todoRepoProvider = todoRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SetTodoAsCompletedUseCase get() {
    // Both providers are queried on every call, so any reuse of the repo or dispatcher depends on
    // them.
    return newInstance(todoRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static SetTodoAsCompletedUseCase_Factory create(Provider<TodoRepo> todoRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SetTodoAsCompletedUseCase_Factory(todoRepoProvider, ioDispatcherProvider);
  }

  /**
   * Builds directly from values the caller already holds, without going through the providers.
   */
  public static SetTodoAsCompletedUseCase newInstance(TodoRepo todoRepo,
      CoroutineDispatcher ioDispatcher) {
    return new SetTodoAsCompletedUseCase(todoRepo, ioDispatcher);
  }
}
