package com.sydato.android.app.activity.guide.details.poi.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.TodoRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTodoItemByPoiIdUseCase_Factory implements Factory {
  private final Provider<TodoRepo> todoRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetTodoItemByPoiIdUseCase_Factory(Provider<TodoRepo> todoRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.todoRepoProvider = todoRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetTodoItemByPoiIdUseCase get() {
    // The repository is resolved before the dispatcher, matching the constructor's argument order,
    // and each call returns a newly built use case.
    return newInstance(todoRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetTodoItemByPoiIdUseCase_Factory create(Provider<TodoRepo> todoRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetTodoItemByPoiIdUseCase_Factory(todoRepoProvider, ioDispatcherProvider);
  }

  public static GetTodoItemByPoiIdUseCase newInstance(TodoRepo todoRepo,
      CoroutineDispatcher ioDispatcher) {
    return new GetTodoItemByPoiIdUseCase(todoRepo, ioDispatcher);
  }
}
