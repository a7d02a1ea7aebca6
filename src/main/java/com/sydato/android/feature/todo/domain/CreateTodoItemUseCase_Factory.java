package com.sydato.android.feature.todo.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.TodoRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides CreateTodoItemUseCase; every get() constructs a new instance, and nothing is cached
 * here.
 */
public final class CreateTodoItemUseCase_Factory implements Factory<CreateTodoItemUseCase> {
  private final Provider<TodoRepo> todoRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CreateTodoItemUseCase_Factory(Provider<TodoRepo> todoRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.todoRepoProvider = todoRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CreateTodoItemUseCase get() {
    // Both providers are queried on every call, so any reuse of the repo or dispatcher depends on
    // them.
    return newInstance(todoRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static CreateTodoItemUseCase_Factory create(Provider<TodoRepo> todoRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CreateTodoItemUseCase_Factory(todoRepoProvider, ioDispatcherProvider);
  }

  /**
   * Builds directly from values the caller already holds, without going through the providers.
   */
  public static CreateTodoItemUseCase newInstance(TodoRepo todoRepo, CoroutineDispatcher ioDispatcher) {
    return new CreateTodoItemUseCase(todoRepo, ioDispatcher);
  }
}
