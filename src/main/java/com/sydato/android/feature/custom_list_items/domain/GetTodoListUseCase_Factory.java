package com.sydato.android.feature.custom_list_items.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.TodoRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTodoListUseCase_Factory implements Factory {
  private final Provider<TodoRepo> todoRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetTodoListUseCase_Factory(Provider<TodoRepo> todoRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.todoRepoProvider = todoRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetTodoListUseCase get() {
    // The repository comes first here, the reverse of the dispatcher-first order used by the
    // sibling factories.
    return newInstance(todoRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetTodoListUseCase_Factory create(Provider<TodoRepo> todoRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetTodoListUseCase_Factory(todoRepoProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case from ready values without touching any provider.
   */
  public static GetTodoListUseCase newInstance(TodoRepo todoRepo, CoroutineDispatcher ioDispatcher) {
    return new GetTodoListUseCase(todoRepo, ioDispatcher);
  }
}
