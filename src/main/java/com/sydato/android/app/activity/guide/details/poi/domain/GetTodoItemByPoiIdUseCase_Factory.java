package com.sydato.android.app.activity.guide.details.poi.domain;

import coroutines.IoDispatcher2;

import com.sydato.android.repo.TodoRepo;

import di.ProviderFactory;

import javax.inject.Provider;

public final class GetTodoItemByPoiIdUseCase_Factory implements ProviderFactory {
  private final Provider<TodoRepo> todoRepoProvider;

  private final Provider<IoDispatcher2> ioDispatcherProvider;

  public GetTodoItemByPoiIdUseCase_Factory(Provider<TodoRepo> todoRepoProvider,
      Provider<IoDispatcher2> ioDispatcherProvider) {
    this.todoRepoProvider = todoRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetTodoItemByPoiIdUseCase get() {
    // Both providers are resolved on each call, in constructor order: repo first, then dispatcher.
    return newInstance(todoRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetTodoItemByPoiIdUseCase_Factory create(Provider<TodoRepo> todoRepoProvider,
      Provider<IoDispatcher2> ioDispatcherProvider) {
    return new GetTodoItemByPoiIdUseCase_Factory(todoRepoProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path; arguments pass straight through in the same repo-then-dispatcher
   * order.
   */
  public static GetTodoItemByPoiIdUseCase newInstance(TodoRepo todoRepo,
      IoDispatcher2 ioDispatcher) {
    return new GetTodoItemByPoiIdUseCase(todoRepo, ioDispatcher);
  }
}
