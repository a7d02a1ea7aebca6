package com.sydato.android.feature.custom_list_items.domain;

import N5.F_2;

import com.sydato.android.repo.TodoRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Note the parameter order differs from the other factories: repo first, dispatcher second.
 */
public final class GetTodoListUseCase_Factory implements d_2 {
  private final Provider<TodoRepo> todoRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public GetTodoListUseCase_Factory(Provider<TodoRepo> todoRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.todoRepoProvider = todoRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetTodoListUseCase get() {
    // Each call pulls new values from both providers and builds a new use case.
    return newInstance(todoRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetTodoListUseCase_Factory create(Provider<TodoRepo> todoRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new GetTodoListUseCase_Factory(todoRepoProvider, ioDispatcherProvider);
  }

  public static GetTodoListUseCase newInstance(TodoRepo todoRepo, F_2 ioDispatcher) {
    return new GetTodoListUseCase(todoRepo, ioDispatcher);
  }
}
