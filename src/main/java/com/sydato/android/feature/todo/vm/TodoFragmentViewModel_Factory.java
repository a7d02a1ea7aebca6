package com.sydato.android.feature.todo.vm;

import com.sydato.android.feature.todo.domain.ClearCompletedTodoItemsUseCase;
import com.sydato.android.feature.todo.domain.CreateTodoItemUseCase;
import com.sydato.android.feature.todo.domain.GetTodoListUseCase;
import com.sydato.android.feature.todo.domain.SetTodoAsCompletedUseCase;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each provider field is final and set once in the constructor. The factory keeps no other state,
 * so one instance can serve any number of get() calls.
 */
public final class TodoFragmentViewModel_Factory implements Factory<TodoFragmentViewModel> {
  private final Provider<GetTodoListUseCase> getTodoListUseCaseProvider;

  private final Provider<CreateTodoItemUseCase> createTodoItemUseCaseProvider;

  private final Provider<ClearCompletedTodoItemsUseCase> clearCompletedTodoItemsUseCaseProvider;

  private final Provider<SetTodoAsCompletedUseCase> setTodoAsCompletedUseCaseProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  public TodoFragmentViewModel_Factory(
      Provider<GetTodoListUseCase> getTodoListUseCaseProvider,
      Provider<CreateTodoItemUseCase> createTodoItemUseCaseProvider,
      Provider<ClearCompletedTodoItemsUseCase> clearCompletedTodoItemsUseCaseProvider,
      Provider<SetTodoAsCompletedUseCase> setTodoAsCompletedUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    this.getTodoListUseCaseProvider = getTodoListUseCaseProvider;
    this.createTodoItemUseCaseProvider = createTodoItemUseCaseProvider;
    this.clearCompletedTodoItemsUseCaseProvider = clearCompletedTodoItemsUseCaseProvider;
    this.setTodoAsCompletedUseCaseProvider = setTodoAsCompletedUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public TodoFragmentViewModel get() {
    // The providers are queried left to right on every call. The argument order must match both
    // newInstance and the view model constructor, since several parameters could be confused if
    // reordered.
    return newInstance(getTodoListUseCaseProvider.get(), createTodoItemUseCaseProvider.get(), clearCompletedTodoItemsUseCaseProvider.get(), setTodoAsCompletedUseCaseProvider.get(), currentGuideManagerProvider.get());
  }

  public static TodoFragmentViewModel_Factory create(
      Provider<GetTodoListUseCase> getTodoListUseCaseProvider,
      Provider<CreateTodoItemUseCase> createTodoItemUseCaseProvider,
      Provider<ClearCompletedTodoItemsUseCase> clearCompletedTodoItemsUseCaseProvider,
      Provider<SetTodoAsCompletedUseCase> setTodoAsCompletedUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    return new TodoFragmentViewModel_Factory(getTodoListUseCaseProvider, createTodoItemUseCaseProvider, clearCompletedTodoItemsUseCaseProvider, setTodoAsCompletedUseCaseProvider, currentGuideManagerProvider);
  }

  public static TodoFragmentViewModel newInstance(GetTodoListUseCase getTodoListUseCase,
      CreateTodoItemUseCase createTodoItemUseCase,
      ClearCompletedTodoItemsUseCase clearCompletedTodoItemsUseCase,
      SetTodoAsCompletedUseCase setTodoAsCompletedUseCase, CurrentGuideManager currentGuideManager) {
    // A plain constructor call with no checks, so any null passed here reaches the view model
    // unchanged.
    return new TodoFragmentViewModel(getTodoListUseCase, createTodoItemUseCase, clearCompletedTodoItemsUseCase, setTodoAsCompletedUseCase, currentGuideManager);
  }
}
