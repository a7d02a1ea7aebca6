/*
 * Creates CustomListItemsViewModel instances from nine javax.inject providers, one for each
 * constructor dependency: a SavedStateHandle, the custom-list and to-do use cases, and the current
 * user and guide managers. Building the factory, through the constructor or the static create
 * method, only stores the providers. Each get() call then takes one value from every provider and
 * hands them to newInstance, which passes them to the view model constructor in a fixed order.
 */
package com.sydato.android.feature.custom_list_items.vm;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.custom_list_items.domain.GetCustomListItemLocationUseCase;
import com.sydato.android.feature.custom_list_items.domain.GetCustomListItemsUseCase;
import com.sydato.android.feature.custom_list_items.domain.GetIsLimitedContentForCustomListItemsUseCase;
import com.sydato.android.feature.custom_list_items.domain.GetTodoListUseCase;
import com.sydato.android.feature.todo.domain.CreateTodoItemUseCase;
import com.sydato.android.feature.todo.domain.RemoveTodoItemUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomListItemsViewModel_Factory implements Factory {
  /**
   * Each of the nine provider fields is read only inside get(), once per call, so a dependency is
   * resolved when a view model is requested and not when this factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetCustomListItemsUseCase> getCustomListItemsUseCaseProvider;

  private final Provider<GetIsLimitedContentForCustomListItemsUseCase> getIsLimitedContentForCustomListItemsUseCaseProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<GetTodoListUseCase> todoListUseCaseProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final Provider<CreateTodoItemUseCase> createTodoItemUseCaseProvider;

  private final Provider<RemoveTodoItemUseCase> removeTodoItemUseCaseProvider;

  private final Provider<GetCustomListItemLocationUseCase> getCustomListItemLocationUseCaseProvider;

  /**
   * Stores the providers as given, without checks; every provider must be non-null, because a null
   * one fails with a NullPointerException only when get() first dereferences it.
   */
  public CustomListItemsViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCustomListItemsUseCase> getCustomListItemsUseCaseProvider,
      Provider<GetIsLimitedContentForCustomListItemsUseCase> getIsLimitedContentForCustomListItemsUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetTodoListUseCase> todoListUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<CreateTodoItemUseCase> createTodoItemUseCaseProvider,
      Provider<RemoveTodoItemUseCase> removeTodoItemUseCaseProvider,
      Provider<GetCustomListItemLocationUseCase> getCustomListItemLocationUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getCustomListItemsUseCaseProvider = getCustomListItemsUseCaseProvider;
    this.getIsLimitedContentForCustomListItemsUseCaseProvider = getIsLimitedContentForCustomListItemsUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.todoListUseCaseProvider = todoListUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.createTodoItemUseCaseProvider = createTodoItemUseCaseProvider;
    this.removeTodoItemUseCaseProvider = removeTodoItemUseCaseProvider;
    this.getCustomListItemLocationUseCaseProvider = getCustomListItemLocationUseCaseProvider;
  }

  /**
   * Static equivalent of the constructor; its nine parameters must keep the constructor's order,
   * because create forwards them by position.
   */
  public static CustomListItemsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCustomListItemsUseCase> getCustomListItemsUseCaseProvider,
      Provider<GetIsLimitedContentForCustomListItemsUseCase> getIsLimitedContentForCustomListItemsUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetTodoListUseCase> todoListUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<CreateTodoItemUseCase> createTodoItemUseCaseProvider,
      Provider<RemoveTodoItemUseCase> removeTodoItemUseCaseProvider,
      Provider<GetCustomListItemLocationUseCase> getCustomListItemLocationUseCaseProvider) {
    return new CustomListItemsViewModel_Factory(savedStateHandleProvider, getCustomListItemsUseCaseProvider, getIsLimitedContentForCustomListItemsUseCaseProvider, currentUserManagerProvider, todoListUseCaseProvider, currentGuideManagerProvider, createTodoItemUseCaseProvider, removeTodoItemUseCaseProvider, getCustomListItemLocationUseCaseProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, skipping the
   * providers; this is the one place that calls the CustomListItemsViewModel constructor, so any
   * change to that constructor's parameters must be matched here and in get().
   */
  public static CustomListItemsViewModel newInstance(SavedStateHandle savedStateHandle,
      GetCustomListItemsUseCase getCustomListItemsUseCase,
      GetIsLimitedContentForCustomListItemsUseCase getIsLimitedContentForCustomListItemsUseCase,
      CurrentUserManager currentUserManager, GetTodoListUseCase todoListUseCase,
      CurrentGuideManager currentGuideManager, CreateTodoItemUseCase createTodoItemUseCase,
      RemoveTodoItemUseCase removeTodoItemUseCase,
      GetCustomListItemLocationUseCase getCustomListItemLocationUseCase) {
    return new CustomListItemsViewModel(savedStateHandle, getCustomListItemsUseCase, getIsLimitedContentForCustomListItemsUseCase, currentUserManager, todoListUseCase, currentGuideManager, createTodoItemUseCase, removeTodoItemUseCase, getCustomListItemLocationUseCase);
  }

  @Override
  public CustomListItemsViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, from
    // savedStateHandleProvider to getCustomListItemLocationUseCaseProvider; each call returns a
    // new view model, and whether its dependencies are shared is up to the providers.
    return newInstance(savedStateHandleProvider.get(), getCustomListItemsUseCaseProvider.get(), getIsLimitedContentForCustomListItemsUseCaseProvider.get(), currentUserManagerProvider.get(), todoListUseCaseProvider.get(), currentGuideManagerProvider.get(), createTodoItemUseCaseProvider.get(), removeTodoItemUseCaseProvider.get(), getCustomListItemLocationUseCaseProvider.get());
  }
}
