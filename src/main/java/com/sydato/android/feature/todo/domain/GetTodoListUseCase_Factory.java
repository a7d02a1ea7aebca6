package com.sydato.android.feature.todo.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.repo.TodoRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTodoListUseCase_Factory implements Factory<GetTodoListUseCase> {
  private final Provider<TodoRepo> todoRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public GetTodoListUseCase_Factory(Provider<TodoRepo> todoRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    this.todoRepoProvider = todoRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetTodoListUseCase get() {
    // Argument order must match the use case constructor: repository, dispatcher, then context.
    return newInstance(todoRepoProvider.get(), ioDispatcherProvider.get(), contextProvider.get());
  }

  public static GetTodoListUseCase_Factory create(Provider<TodoRepo> todoRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    return new GetTodoListUseCase_Factory(todoRepoProvider, ioDispatcherProvider, contextProvider);
  }

  public static GetTodoListUseCase newInstance(TodoRepo todoRepo, CoroutineDispatcher ioDispatcher,
      Context context) {
    return new GetTodoListUseCase(todoRepo, ioDispatcher, context);
  }
}
