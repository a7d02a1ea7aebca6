/*
 * Builds ClearCompletedTodoItemsUseCase for Dagger from a repository provider and an I/O
 * dispatcher provider. create() stores both providers. Each get() then reads a value from each
 * provider and passes them to newInstance, which constructs a new use case every time, so only the
 * providers' own scoping decides whether the repository and dispatcher are shared.
 */
package com.sydato.android.feature.todo.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.TodoRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearCompletedTodoItemsUseCase_Factory implements Factory<ClearCompletedTodoItemsUseCase> {
  private final Provider<TodoRepo> todoRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ClearCompletedTodoItemsUseCase_Factory(Provider<TodoRepo> todoRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.todoRepoProvider = todoRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ClearCompletedTodoItemsUseCase get() {
    // Providers are read in constructor order, repository first and then dispatcher.
    return newInstance(todoRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static ClearCompletedTodoItemsUseCase_Factory create(
      Provider<TodoRepo> todoRepoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ClearCompletedTodoItemsUseCase_Factory(todoRepoProvider, ioDispatcherProvider);
  }

  public static ClearCompletedTodoItemsUseCase newInstance(TodoRepo todoRepo,
      CoroutineDispatcher ioDispatcher) {
    return new ClearCompletedTodoItemsUseCase(todoRepo, ioDispatcher);
  }
}
